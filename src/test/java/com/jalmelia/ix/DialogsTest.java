/*
 * Tests the dialogs and intents the game hands to iXOrientableActivity, along with its other
 * prompts. Each game call starts an intent, which is checked and then carried out in a freshly
 * built iXOrientableActivity. That activity's dialog buttons are pressed, and its result is fed
 * back to the game.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.jalmelia.aftermathxhd.iXOrientableActivity;
import com.jalmelia.aftermathxhd.iXUpgradeReceiver;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	@After
	public void stopGame() {
		Game.stop();
	}

	private static iXOrientableActivity carryOut(Intent intent) {
		// Every command intent must target iXOrientableActivity under the game's package name.
		assertEquals(Game.GOOGLE + ".iXOrientableActivity", intent.getComponent().getClassName());
		return Robolectric.buildActivity(iXOrientableActivity.class, intent).setup().get();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int which) {
		// Pressing the button runs the dialog's click listener; idling then runs whatever it
		// posted.
		latestDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okDialogShowsItsTextsInTheGamesOrientationAndOkCloses() {
		iXActivity game = Game.start();
		iXActivity.F001("Title", "Message");
		iXOrientableActivity dialog = carryOut(shadowOf(game).getNextStartedActivity());
		// The game runs in landscape, and the dialog activity takes that orientation from the
		// intent.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dialog.getRequestedOrientation());
		assertEquals("Title", shadowOf(latestDialog()).getTitle());
		assertEquals("Message", shadowOf(latestDialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void yesNoAnswersRunTheMatchingAction() {
		iXActivity game = Game.start();
		final String[] ran = { null };
		Runnable yes = () -> ran[0] = "yes";
		Runnable no = () -> ran[0] = "no";
		// Three rounds: OK runs yes, CANCELED runs no, and any other code, such as 7, runs
		// neither.
		int[] results = { Activity.RESULT_OK, Activity.RESULT_CANCELED, 7 };
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEGATIVE };
		String[] actions = { "yes", "no", null };
		for (int i = 0; i < 3; i++) {
			ran[0] = null;
			iXActivity.showYesNoDialog("Question", "Sure?", "Yes", "No", yes, no);
			// A second question while one is pending is dropped, so only one intent is started,
			// with request code 3498.
			iXActivity.showYesNoDialog("Dropped", "while one is open", "Yes", "No", no, no);
			org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
			assertEquals(3498, asked.requestCode);
			assertNull(shadowOf(game).getNextStartedActivityForResult());
			iXOrientableActivity dialog = carryOut(asked.intent);
			assertEquals("Yes", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
			press(buttons[i]);
			// The dialog activity sets RESULT_OK only for the positive button.
			assertEquals(i == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
			// The game receives the chosen result code rather than the one the dialog set, so
			// round three can try an unknown code.
			shadowOf(game).receiveResult(asked.intent, results[i], null);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(actions[i], ran[0]);
		}
	}

	@Test
	public void emailAndLaunchCommandsStartTheirIntentsAndFinish() {
		iXActivity game = Game.start();
		iXActivity.LaunchEmail("support@jalmelia.example", "Help", "Body");
		Intent asked = shadowOf(game).getNextStartedActivity();
		// The subject gains a version and platform tag after the given text.
		assertTrue(asked.getStringExtra("subject").startsWith("Help [v.1.0 Android "));
		iXOrientableActivity email = carryOut(asked);
		// The started intent is the ACTION_SEND that iXOrientableActivity built from the
		// recipient, subject and body extras.
		Intent sent = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("support@jalmelia.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Body", sent.getStringExtra(Intent.EXTRA_TEXT));
		// The activity finishes right after starting its intent.
		assertTrue(email.isFinishing());

		iXActivity.LaunchURL("http://www.jalmelia.example/", Intent.ACTION_VIEW);
		iXOrientableActivity launch = carryOut(shadowOf(game).getNextStartedActivity());
		Intent view = shadowOf(launch).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://www.jalmelia.example/"), view.getData());
		assertTrue(launch.isFinishing());
	}

	@Test
	public void marketLinksGetTheReferrerOrTheAmazonLink() {
		iXActivity game = Game.start();
		iXActivity.LaunchURL("market://details?id=com.jalmelia.other", Intent.ACTION_VIEW);
		// Under the Google package, a market link gets a URL-encoded referrer naming the source,
		// the medium and this game.
		assertEquals("market://details?id=com.jalmelia.other&referrer=utm_source%3Dinapp%26utm_medium%3Dlaunchurl%26utm_campaign%3Daftermathxhd",
				shadowOf(game).getNextStartedActivity().getDataString());
		// Switching to the amazon package name rewrites the same link into a web store link for
		// the target's id, with the variant's suffix appended.
		Game.usePackage(Game.GOOGLE + "amazon");
		iXActivity.LaunchURL("market://details?id=com.jalmelia.other", Intent.ACTION_VIEW);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.jalmelia.otheramazon", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void releaseNotesShowEightSecondsAfterStartOncePerVersion() {
		iXActivity game = Game.start();
		assertNull(shadowOf(game).getNextStartedActivity());
		// Nothing starts at once; after eight seconds on the UI clock, the notes open as an
		// okdialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		Intent notes = shadowOf(game).getNextStartedActivity();
		assertEquals("okdialog", notes.getStringExtra("command"));
		assertEquals("What's New in Version 1.0", notes.getStringExtra("title"));
		assertEquals("Version 1.0\n- First release.\n", notes.getStringExtra("message"));
		// The version code that was shown is stored, so a second run for the same version starts
		// nothing.
		assertEquals(1, PreferenceStore.readInt("ReleaseNotes"));
		new ReleaseNotesTask(game).run();
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void getStringHandsTheTypedTextToTheEngine() {
		Game.start();
		iXActivity.GetString("Your name?", "name");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Your name?", shadowOf(latestDialog()).getTitle());
		((EditText) shadowOf(latestDialog()).getView()).setText("Ada");
		press(DialogInterface.BUTTON_POSITIVE);
		// The typed text reaches the engine as the first argument of its call.
		assertEquals("Ada", ShadowEngine.calls("__uEh2ylde0Ov0NAH2DjXeXw__").get(0)[0]);
	}

	@Test
	public void requestQuitFinishesTheGame() {
		iXActivity game = Game.start();
		// Quitting is posted to the UI thread, so the game finishes only once the looper idles.
		iXActivity.RequestQuit();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void upgradeBroadcastFillsOnlyThisPackagesBookkeeping() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("iX", 0);
		iXUpgradeReceiver receiver = new iXUpgradeReceiver();
		// A replaced-package broadcast for another package is ignored.
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other")));
		assertFalse(prefs.contains("FirstInstall"));

		// An existing install count is kept, not reset.
		prefs.edit().putInt("InstallCount", 4).commit();
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + Game.GOOGLE)));
		assertTrue(prefs.getLong("FirstInstall", 0) > 0);
		assertEquals(4, prefs.getInt("InstallCount", 0));
		// LastVersion becomes this build's version code 1, and the event reports the previous
		// value 0 next to the count.
		assertEquals(1, prefs.getInt("LastVersion", 0));
		assertTrue(prefs.getLong("LastUpdate", 0) > 0);
		assertTrue(com.flurry.android.FlurryAgent.lastEvent("PackageUpgraded").get("InstallInfo").endsWith("LastVer=0 InstallCount=4"));
	}
}
