package com.jalmelia.ix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (see README): the host's part only. It starts the launcher activity under
 * Robolectric, lets its loopers run, and prints what the engine was told and what the player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		iXActivity game = Game.start();
		Game.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		System.out.println("Game started: " + game.getPackageName() + " " + iXActivity.versionName);
		System.out.println("The engine was told:");
		for (Object[] call : ShadowEngine.calls)
			System.out.println("  " + Arrays.toString(call));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("On screen: dialog \"" + shadowOf(dialog).getTitle() + "\"");
		System.out.println("  " + shadowOf(dialog).getMessage());
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			Button button = dialog.getButton(which);
			if (button != null && button.getVisibility() == Button.VISIBLE)
				System.out.println("  [" + button.getText() + "]");
		}
		Game.stop();
	}
}
