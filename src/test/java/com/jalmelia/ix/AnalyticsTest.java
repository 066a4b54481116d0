/*
 * Tests the analytics calls and the Facebook feed post as the game makes them, reading back what
 * FlurryAgent recorded: session start events, the opt-out preferences, and the feed flow from the
 * engine's thread to the UI thread.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.android.DialogError;
import com.flurry.android.FlurryAgent;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics and the Facebook feed, as the game sends them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@After
	public void stopGame() {
		Game.stop();
	}

	/**
	 * Game settings live in the "iX" shared preferences; tests write them there before the session
	 * starts.
	 */
	private static SharedPreferences prefs(iXActivity game) {
		return game.getSharedPreferences("iX", 0);
	}

	@Test
	public void aSessionSendsTheStartEventsAndTheTrackCalls() {
		iXActivity game = Game.start();
		// A pending install with a referrer is reported once at session start: its parameters
		// arrive lowercased and the pending flag is reset to 0.
		prefs(game).edit().putInt("PendingMarketInstall", 1).putString("Referrer", "utm_source=Inapp&utm_campaign=Spring").commit();
		iXActivity.AnalyticsStartSession("KEY");
		assertTrue(FlurryAgent.isSessionActive());
		assertEquals(Game.GOOGLE, FlurryAgent.lastEvent("onCreate").get("Name"));
		Map<String, String> install = FlurryAgent.lastEvent("MarketInstall");
		assertEquals("inapp", install.get("utm_source"));
		assertEquals("spring", install.get("utm_campaign"));
		assertEquals(0, prefs(game).getInt("PendingMarketInstall", 1));

		iXActivity.AnalyticsTrack("Level", "Number", "3");
		assertEquals("3", FlurryAgent.lastEvent("Level").get("Number"));
		iXActivity.AnalyticsTrackError("Crash", "stack");
		assertEquals("stack", FlurryAgent.lastEvent("Crash").get("Desc"));

		// Pausing and stopping the activity logs onStop but leaves the session running.
		Game.controller.pause().stop();
		assertTrue(FlurryAgent.isSessionActive());
		assertTrue(iXActivity.analyticsActive);
		assertNotNull(FlurryAgent.lastEvent("onStop"));
	}

	@Test
	public void optOutsBlockWhatTheySay() {
		iXActivity game = Game.start();
		// AnalyticsNoBasic keeps the session from starting at all, so no event is logged.
		prefs(game).edit().putBoolean("AnalyticsNoBasic", true).commit();
		iXActivity.AnalyticsStartSession("KEY");
		assertFalse(iXActivity.analyticsActive);
		assertNull(FlurryAgent.lastEvent("onCreate"));

		// With only AnalyticsNoAdvanced set, custom track events are dropped but error reports
		// still go out.
		prefs(game).edit().putBoolean("AnalyticsNoBasic", false).putBoolean("AnalyticsNoAdvanced", true).commit();
		iXActivity.AnalyticsStartSession("KEY");
		iXActivity.AnalyticsTrack("Blocked", "A", "1");
		iXActivity.AnalyticsTrackError("Sent", "error");
		assertNull(FlurryAgent.lastEvent("Blocked"));
		assertNotNull(FlurryAgent.lastEvent("Sent"));
	}

	@Test
	public void aFeedPostGoesThroughSignInAndTheFeedDialogOnce() throws InterruptedException {
		Game.start();
		iXActivity.FBConnectSetApp("APP", "SECRET");
		// The engine posts from its own thread.
		Thread engine = new Thread(() -> {
			// Both posts are made before the UI thread runs: the first sets feedSent, so the
			// second is dropped.
			iXActivity.FBConnectPostFeed("Won", "Caption", "Description", "http://www.jalmelia.example/");
			iXActivity.FBConnectPostFeed("Dropped", "Caption", "Description", "http://www.jalmelia.example/");
		});
		engine.start();
		engine.join();
		assertTrue(iXActivity.feedSent);
		// Running the posted task opens the feed dialog with the first post's name and clears
		// feedSent.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(iXActivity.feedSent);
		assertEquals("feed", iXActivity.facebook.lastAction);
		assertEquals("Won", iXActivity.facebook.lastParams.getString("name"));

		com.facebook.android.Facebook signedIn = iXActivity.facebook;
		iXActivity.FBConnectPostFeed("Again", "Caption", "Description", "http://www.jalmelia.example/");
		shadowOf(Looper.getMainLooper()).idle();
		// A later post reuses the same signed-in session object instead of creating a new one.
		assertSame(signedIn, iXActivity.facebook);
		assertEquals("Again", iXActivity.facebook.lastParams.getString("name"));

		iXActivity.feedSent = true;
		// A dialog error drops the session and clears feedSent, so a later post is not blocked.
		new FacebookPostListener(iXActivity.m_Activity, "x", "y", "z", "w").onError(new DialogError("no network"));
		assertNull(iXActivity.facebook);
		assertFalse(iXActivity.feedSent);
	}
}
