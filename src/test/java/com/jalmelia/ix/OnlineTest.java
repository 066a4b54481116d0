/*
 * Checks the online score service on a started game after iXOnline.Init(). The flow runs through
 * an opt-in activity for result, then a terms dialog, then engine notifications and the score
 * screens. The @Before step idles after Init so its posted work has run, and answerOptIn plays out
 * the prompt that the first online call raises. Engine answers are read from ShadowEngine records
 * under jniNotifyValue and jniNotifyScores, and static iXOnline flags are read by reflection.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	private iXActivity game;

	@Before
	public void startOnline() {
		game = Game.start();
		iXOnline.Init();
		idle();
	}

	@After
	public void stopGame() {
		Game.stop();
	}

	/**
	 * Runs every task queued on the main looper; results of the online calls are seen only after
	 * this.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the opt-in question, then, after a yes, the terms of service. */
	private void answerOptIn(boolean yes, boolean acceptTerms) {
		// The prompt is the activity started for result with request code 3498. A refusal gets no
		// terms dialog, so only a yes goes on to the buttons.
		ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(3498, asked.requestCode);
		assertEquals("Scoreloop Social Gaming", asked.intent.getStringExtra("title"));
		shadowOf(game).receiveResult(asked.intent, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		idle();
		if (yes) {
			AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Scoreloop Terms of Service", shadowOf(terms).getTitle());
			terms.getButton(acceptTerms ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
		}
	}

	@Test
	public void aScoreSubmittedAfterTheTermsComesBackToTheEngine() {
		// Init installs the instance as the activity's online service, which is available but not
		// allowed until the user opts in.
		assertSame(iXOnline.instance, iXActivity.onlineService);
		assertEquals(1, iXOnline.IsAvailable());
		assertEquals(0, iXOnline.IsAllowed());
		// A score submitted before opting in raises the prompt. Accepting both steps allows the
		// service, and {3, 1} becomes the first value sent.
		iXOnline.SubmitScore(1500, 0);
		answerOptIn(true, true);
		assertEquals(1, iXOnline.IsAllowed());
		assertArrayEquals(new Object[] { 3, 1 }, ShadowEngine.calls("jniNotifyValue").get(0));

		// After idling, the rank arrives as value 1 and the top score as 1500. GetScores' handle
		// comes back with rank 1, name Player and score 1500.
		iXOnline.GetRank(0);
		iXOnline.GetTopScore(0);
		Object handle = iXOnline.GetScores(0, 1, 10, 0);
		idle();
		assertArrayEquals(new Object[] { 1, 1 }, ShadowEngine.calls("jniNotifyValue").get(1));
		assertArrayEquals(new Object[] { 2, 1500 }, ShadowEngine.calls("jniNotifyValue").get(2));
		Object[] scores = ShadowEngine.calls("jniNotifyScores").get(0);
		assertSame(handle, scores[0]);
		assertArrayEquals(new int[] { 1 }, (int[]) scores[1]);
		assertArrayEquals(new String[] { "Player" }, (String[]) scores[2]);
		assertArrayEquals(new int[] { 1500 }, (int[]) scores[3]);

		// Terminate takes effect on the looper and clears initialized.
		iXOnline.Terminate();
		idle();
		assertFalse(iXOnline.initialized);
	}

	@Test
	public void refusingStopsTheAsking() {
		// The refusal is stored as OnlineRejected. Later submits raise no prompt and send no
		// value, and both rank and score queries answer 0.
		iXOnline.SubmitScore(10, 0);
		answerOptIn(false, false);
		assertTrue(iXActivity.getBooleanPref("OnlineRejected"));
		iXOnline.SubmitScore(20, 0);
		idle();
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		assertEquals(0, ShadowEngine.calls("jniNotifyValue").size());
		assertEquals(0, iXOnline.GetRank(0));
		assertEquals(0, iXOnline.GetScores(0, 1, 10, 0));
	}

	@Test
	public void aFailedTermsRequestOrUnloadedTermsEndThePromptWithoutACrash() {
		iXOnline.Show(0, 0);
		// Both continuations get a null value and a failure. Each resets its flag, permissionAsked
		// or pendingShow, instead of throwing.
		new TosAcceptContinuation(null).withValue(null, new IllegalStateException("offline"));
		assertEquals(false, org.robolectric.util.ReflectionHelpers.getStaticField(iXOnline.class, "permissionAsked"));
		new PermissionTosContinuation(null).withValue(null, new IllegalStateException("offline"));
		assertEquals(false, org.robolectric.util.ReflectionHelpers.getStaticField(iXOnline.class, "pendingShow"));

		// The opt-in started by Show is discarded, and with termsOfService null a submit raises no
		// new prompt.
		shadowOf(game).getNextStartedActivityForResult();
		iXOnline.termsOfService = null;
		iXOnline.SubmitScore(30, 0);
		idle();
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}

	@Test
	public void showAsksForTheTermsThenOpensEachScreen() {
		// After opting in, screen 0 opens the entry screen, 2 opens leaderboards with the second
		// argument as mode, and 3 opens achievements.
		iXOnline.Show(0, 0);
		answerOptIn(true, true);
		assertEquals(EntryScreenActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		iXOnline.Show(2, 5);
		Intent leaderboards = shadowOf(game).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), leaderboards.getComponent().getClassName());
		assertEquals(5, leaderboards.getIntExtra("mode", 0));
		iXOnline.Show(3, 0);
		assertEquals(AchievementsScreenActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// showingScreen stays set while a screen is up, and a pause followed by a resume clears
		// it.
		assertEquals(true, org.robolectric.util.ReflectionHelpers.getStaticField(iXOnline.class, "showingScreen"));
		Game.controller.pause();
		Game.controller.resume();
		assertEquals(false, org.robolectric.util.ReflectionHelpers.getStaticField(iXOnline.class, "showingScreen"));
	}

	@Test
	public void anAchievementCompletesAndIsSubmittedAtMostOnceAMinute() {
		iXOnline.Show(1, 0);
		answerOptIn(true, true);
		// The clock is moved on two minutes first, so the first submit falls outside the
		// one-minute limit.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
		// SetAchievement answers the value it set. Names match regardless of case, and a value of
		// 100 completes the achievement, which is then left needing a submit.
		assertEquals(50, iXOnline.SetAchievement("Winner", 50));
		assertEquals(0, iXOnline.IsAchievementComplete("winner"));
		iXOnline.SetAchievement("Winner", 100);
		assertEquals(1, iXOnline.IsAchievementComplete("WINNER"));
		assertTrue(com.scoreloop.client.android.ui.j.b().a("winner").needsSubmit());
		// Two more minutes on, setting the achievement again submits it, leaving nothing pending.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
		iXOnline.SetAchievement("Winner", 100);
		assertFalse(com.scoreloop.client.android.ui.j.b().a("winner").needsSubmit());
	}
}
