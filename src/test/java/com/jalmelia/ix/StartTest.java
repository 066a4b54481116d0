/*
 * Starts the game under Robolectric and checks three things through the calls ShadowEngine
 * recorded: that the engine's first size call got the display's pixel width and height, and that
 * its first init call got the files directory and Game.GOOGLE. It then waits for the latest dialog
 * and checks its title.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Runs after each test, including one whose assertion failed, so the next test never begins
	 * with this game still running.
	 */
	@After
	public void stopGame() {
		Game.stop();
	}

	@Test
	public void startTellsTheEngineTheScreenInitsItAndTheGoogleLicenceIsRefused() {
		iXActivity game = Game.start();
		assertSame(game, iXActivity.m_Activity);

		DisplayMetrics metrics = game.getResources().getDisplayMetrics();
		Object[] size = ShadowEngine.calls("__rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_").get(0);
		assertEquals(metrics.widthPixels, size[0]);
		assertEquals(metrics.heightPixels, size[1]);
		Object[] init = ShadowEngine.calls("__N9bXsYHFFtY_").get(0);
		assertEquals(game.getFilesDir().toString(), init[0]);
		assertEquals(Game.GOOGLE, init[3]);

		Game.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Error Checking License", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
