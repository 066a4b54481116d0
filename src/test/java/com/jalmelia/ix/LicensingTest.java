/*
 * Exercises the licence check each package variant runs at start: the GOOGLE package's refusal
 * dialog with its retry and licensing page, the vzw and zsa refusals that send the user to the
 * market, and the getjar package, which checks nothing. Outcomes can arrive after start returns,
 * so awaitDialog and Game.await poll for them, and click idles the main looper so button handlers
 * have run. Other tests call LicenseHandler and LicenseCheckThread directly on an unstarted host,
 * after setting iXActivity's static licence fields, and count callbacks through Refusals. The last
 * three tests seed the SALE and AnalyticsCount preferences to check when a start opens a new
 * window.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.jalmelia.aftermath.main.aftermathxhdvzw;
import com.jalmelia.aftermath.secondary.aftermathxhdzsa;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LicensingTest {
	@After
	public void stopGame() {
		Game.stop();
	}

	/**
	 * Waits for an alert dialog other than previous, so a retry's dialog is not confused with the
	 * one just answered; null accepts any dialog.
	 */
	private static AlertDialog awaitDialog(Dialog previous) {
		Game.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks button which, then runs the queued main-looper work, so whatever the click posted has
	 * happened by the time this returns.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void googleRefusalOkOpensTheLicensingPageAndComingBackQuits() {
		iXActivity game = Game.start();
		AlertDialog dialog = awaitDialog(null);
		assertEquals("Error Checking License", shadowOf(dialog).getTitle());
		// The positive button starts the preferences activity for result with request code 4576
		// and goto set to licensing.
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		ShadowActivity shadow = shadowOf(game);
		Game.await(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
		assertEquals(4576, page.requestCode);
		assertEquals("licensing", page.intent.getStringExtra("goto"));
		assertEquals(Game.GOOGLE + ".iXPreferencesActivity", page.intent.getComponent().getClassName());

		// Coming back from that page with RESULT_CANCELED finishes the game.
		shadow.receiveResult(page.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void googleRetryChecksAgainAndIsRefusedAgain() {
		Game.start();
		AlertDialog first = awaitDialog(null);
		// The negative button retries: a second, distinct dialog appears and licenseAttempts
		// reaches 2.
		click(first, DialogInterface.BUTTON_NEGATIVE);
		AlertDialog second = awaitDialog(first);
		assertNotSame(first, second);
		assertEquals("Error Checking License", shadowOf(second).getTitle());
		assertEquals(2, iXActivity.licenseAttempts);
	}

	@Test
	public void verizonRefusalShowsItsMessageSendsToTheMarketAndShutsDown() {
		iXActivity game = Game.start(aftermathxhdvzw.class, Game.GOOGLE + "vzw");
		AlertDialog dialog = awaitDialog(null);
		// This refusal is carried in the message, not the title. Its positive button clears
		// m_Activity, opens the market page with a referrer and kills the process.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("not purchased this application"));
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		Game.await(() -> iXActivity.m_Activity == null);
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("market://details?id=" + Game.GOOGLE + "vzw&referrer="));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void samsungRefusalReachesTheLicenceDialogThroughConnectThread() {
		iXActivity game = Game.start(aftermathxhdzsa.class, Game.GOOGLE + "zsa");
		AlertDialog dialog = awaitDialog(null);
		assertEquals("Error Checking License", shadowOf(dialog).getTitle());
		// zirconiaHelper is already null by the time the dialog shows.
		assertNull(iXActivity.zirconiaHelper);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Game.await(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertTrue(shadowOf(game).getNextStartedActivity().getDataString().startsWith("market://details?id=" + Game.GOOGLE + "zsa"));
	}

	@Test
	public void getjarStartsWithNoLicenceCheck() throws InterruptedException {
		Game.start(iXActivity.class, Game.GOOGLE + "getjar");
		// Sleeping 300 ms and then idling gives any check time to post a dialog. None appears, no
		// verifier is built and no attempt is counted.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(iXActivity.licenseVerifier);
		assertEquals(0, iXActivity.licenseAttempts);
	}

	/** The Google checker's callback, counting the refusals it is handed. */
	static final class Refusals implements com.b.a.a.e {
		/**
		 * Raised under the instance lock by each two-boolean call and read from the test thread
		 * through Game.await; the other two overloads do nothing.
		 */
		int count = 0;

		public void a() {
		}

		public void a(com.b.a.a.w error) {
		}

		public synchronized void a(boolean first, boolean second) {
			count++;
		}
	}

	@Test
	public void aFailedRetrySpendsOneRetryAndSchedulesTheNextCheck() {
		iXActivity host = Game.unstarted(Game.GOOGLE + "getjar");
		Refusals refusals = new Refusals();
		iXActivity.licenseChecker = refusals;
		iXActivity.licenseVerifier = new com.b.a.a.v(host, null, "key");
		iXActivity.licenseRetries = 2;
		LicenseHandler handler = new LicenseHandler(host);
		// a(true, true) leaves licenseRetries at 2, whereas a(true, false) spends one retry,
		// bringing it down to 1.
		handler.a(true, true);
		assertEquals(2, iXActivity.licenseRetries);
		handler.a(true, false);
		assertEquals(1, iXActivity.licenseRetries);
		// Idling five seconds of main-looper time lets the scheduled check run, after which
		// Refusals must have counted two calls.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		Game.await(() -> refusals.count == 2);
		// licenseRetries is static, so it is put back to 0 for the tests that follow.
		iXActivity.licenseRetries = 0;
	}

	@Test
	public void applicationErrorsWaitForTheDialogExceptWhereSkipped() throws InterruptedException {
		iXActivity host = Game.unstarted(Game.GOOGLE + "amazon");
		iXActivity.licenseRetry = true;
		// CHECK_IN_PROGRESS leaves licenseRetry true, while NOT_MARKET_MANAGED clears it and shows
		// no dialog.
		new LicenseHandler(host).a(com.b.a.a.w.CHECK_IN_PROGRESS);
		assertTrue(iXActivity.licenseRetry);
		new LicenseHandler(host).a(com.b.a.a.w.NOT_MARKET_MANAGED);
		assertFalse(iXActivity.licenseRetry);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The MISSING_PERMISSION handler waits on the dialog, so it runs on its own thread while
		// the test clicks. The package is switched to GOOGLE first, so the market link carries no
		// suffix.
		Thread checker = new Thread(() -> new LicenseHandler(host).a(com.b.a.a.w.MISSING_PERMISSION));
		Game.usePackage(Game.GOOGLE);
		checker.start();
		click(awaitDialog(null), DialogInterface.BUTTON_POSITIVE);
		// join waits at most five seconds for the handler to return after the click.
		checker.join(5000);
		assertTrue(shadowOf(host).getNextStartedActivity().getDataString().startsWith("market://details?id=" + Game.GOOGLE + "&referrer="));
	}

	@Test
	public void verizonCodesGiveTheirMessagesAndATrialIsLicensed() {
		iXActivity host = Game.unstarted(Game.GOOGLE + "vzw");
		Refusals refusals = new Refusals();
		iXActivity.licenseChecker = refusals;
		// Each code puts the matching text into licenseErrorMessage, and the four codes together
		// hand Refusals eight calls.
		int[] codes = { 51, 52, 107, 3 };
		String[] messages = { "not available for your device", "purchase period has expired", "valid internet connection and retry. Launching V-Cast Apps to check your license.", "check your license. [3]" };
		for (int i = 0; i < codes.length; i++) {
			final int code = codes[i];
			new LicenseCheckThread(host, new com.a.a.a.o(host) {
				public int a(String keyword) {
					return code;
				}
			}).run();
			assertTrue(iXActivity.licenseErrorMessage, iXActivity.licenseErrorMessage.contains(messages[i]));
		}
		assertEquals(8, refusals.count);

		// Killed processes are cleared so that only this check's outcome is seen; code 1 leaves no
		// error message and kills nothing.
		ShadowProcess.clearKilledProcesses();
		new LicenseCheckThread(host, new com.a.a.a.o(host) {
			public int a(String keyword) {
				return 1;
			}
		}).run();
		assertNull(iXActivity.licenseErrorMessage);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * The iX preference file, opened with mode 0, which is MODE_PRIVATE.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("iX", 0);
	}

	/**
	 * Starts the Samsung build ten days into the clock, with a window opened at the given offset
	 * from now (none when null), and tells whether the start opened a new five-day window.
	 */
	private static boolean samsungStartOpensWindow(Long openedAgo) throws Exception {
		ShadowSystemClock.advanceBy(java.time.Duration.ofDays(10));
		long now = ShadowSystem.currentTimeMillis();
		// SALE is stored as the open time plus 432000000 ms (five days), and AnalyticsCount is
		// derived from the same time. For example, openedAgo of one day puts SALE four days after
		// now.
		if (openedAgo != null)
			prefs().edit().putLong("SALE", now - openedAgo + 432000000L).putLong("AnalyticsCount", (now - openedAgo - 378762L) / 13L).commit();
		// An empty license.lic is created, and the assertion below expects it to be deleted
		// exactly when a new window opens.
		File licence = new File(RuntimeEnvironment.getApplication().getFilesDir(), "license.lic");
		licence.getParentFile().mkdirs();
		licence.createNewFile();
		Game.start(aftermathxhdzsa.class, Game.GOOGLE + "zsa");
		awaitDialog(null);
		// Whatever SALE becomes, AnalyticsCount must equal (SALE - 432000000 - 378762) / 13, the
		// same relation used when seeding.
		long sale = prefs().getLong("SALE", 0);
		assertEquals((sale - 432000000L - 378762L) / 13L, prefs().getLong("AnalyticsCount", 0));
		// A window counts as new when SALE is at least five days past the now taken above.
		boolean opened = sale >= now + 432000000L;
		assertEquals(opened, !licence.exists());
		return opened;
	}

	@Test
	public void samsungFirstStartOpensAWindow() throws Exception {
		assertTrue(samsungStartOpensWindow(null));
	}

	@Test
	public void samsungWindowWithinFiveDaysIsKept() throws Exception {
		// Opened a day ago, the window has SALE four days ahead, within five, so it is kept.
		assertFalse(samsungStartOpensWindow(86400000L));
	}

	@Test
	public void samsungWindowTooFarAheadIsDiscarded() throws Exception {
		// Opened a day in the future, the window would have SALE six days ahead, beyond five, so
		// it is replaced by a new one.
		assertTrue(samsungStartOpensWindow(-86400000L));
	}
}
