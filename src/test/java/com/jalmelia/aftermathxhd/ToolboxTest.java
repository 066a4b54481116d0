/*
 * Robolectric tests of the Toolbox preference activity. Each test opens it from a started game's
 * intent, walks its preference tree by title and checks that rows exist, carry the right intents
 * and summaries, and write their values where PreferenceStore reads them. stopGame destroys any
 * open Toolbox before Game.stop resets static state, so the licence checker and flags do not leak
 * into the next test.
 */
package com.jalmelia.aftermathxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.jalmelia.ix.Game;
import com.jalmelia.ix.PreferenceStore;
import com.jalmelia.ix.iXActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
	/**
	 * Set by open or by a test and destroyed in stopGame while non-null, so a test that destroys
	 * it itself must null it.
	 */
	private ActivityController<iXPreferencesActivity> toolbox;

	@After
	public void stopGame() {
		if (toolbox != null)
			toolbox.destroy();
		Game.stop();
	}

	/** Opens the Toolbox as the game does: F002, or the licensing page after a refusal. */
	private iXPreferencesActivity open(String packageName) {
		// Game.start returns once the game's refused licence check has its dialog waiting, so the
		// Toolbox opens on top of a running game.
		iXActivity game = Game.start(iXActivity.class, packageName);
		iXActivity.F002();
		// F002 starts the Toolbox for a result; building from that very intent keeps the extras
		// the game passes.
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		toolbox = Robolectric.buildActivity(iXPreferencesActivity.class, intent).setup();
		return toolbox.get();
	}

	/**
	 * Depth-first search by exact title, descending into nested screens and categories; it returns
	 * the first match in tree order, or null.
	 */
	private static Preference find(PreferenceGroup group, String title) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference pref = group.getPreference(i);
			if (title.contentEquals(pref.getTitle()))
				return pref;
			if (pref instanceof PreferenceGroup) {
				Preference found = find((PreferenceGroup) pref, title);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void theWholeTreeBuildsAndItsRowsDoTheirJobs() {
		iXPreferencesActivity activity = open(Game.GOOGLE);
		PreferenceScreen root = activity.getPreferenceScreen();
		for (String screen : new String[] { "Game", "General", "Device Specific Issues", "Licensing", "Permissions", "About Your Device", "In App Purchase" })
			assertTrue(screen, find(root, screen) instanceof PreferenceScreen);

		Preference info = find(root, "Nimbus Toolbox");
		assertTrue(info instanceof InfoPreference);
		assertFalse(info.isSelectable());
		assertNotNull(find((PreferenceGroup) find(root, "Game"), "How do I pause the game?"));

		Intent email = find(root, "Email Support").getIntent();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("support@jalmelia.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("http://www.jalmelia.example/", find(root, "Web").getIntent().getDataString());
		// The About screen has no Facebook row under the Google package name.
		assertNull(find((PreferenceGroup) find(root, "About Nimbus"), "Facebook"));

		Preference internet = find(root, "INTERNET");
		assertTrue(internet.getSummary().toString().startsWith("This permission grants the application the ability to access the internet."));

		CheckBoxPreference noAnalytics = (CheckBoxPreference) find(root, "Disable Analytics");
		assertTrue(noAnalytics instanceof KeyedPreference);
		// Off by default; toggling the check box must reach PreferenceStore at once, since both
		// use the "iX" preferences.
		assertFalse(PreferenceStore.isAnalyticsDisabled());
		noAnalytics.setChecked(true);
		assertTrue(PreferenceStore.isAnalyticsDisabled());

		((ListPreference) find(root, "Surface Orientation")).setValue("landscape");
		// The list value set on the row reads back through PreferenceStore unchanged.
		assertEquals("landscape", PreferenceStore.getSurfaceOrientation());
	}

	@Test
	public void releaseNotesRowShowsThisVersionsNotes() {
		iXPreferencesActivity activity = open(Game.GOOGLE);
		// The listener ignores the preference it is given, so null is enough.
		find(activity.getPreferenceScreen(), "Release Notes").getOnPreferenceClickListener().onPreferenceClick(null);
		assertEquals("Release Notes for v.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("Version 1.0\n- First release.\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void renewLicenseNowIsRefusedOncePerRenewal() {
		iXPreferencesActivity activity = open(Game.GOOGLE);
		PreferenceScreen root = activity.getPreferenceScreen();
		Preference validity = find(root, "Your License Validity");
		Preference time = find(root, "Device Time Now");
		// Before any renewal, the check refused at game start leaves this row saying there is no
		// license.
		assertEquals("Sorry, you don't have a license yet or your license is invalid.", validity.getSummary());
		// Emptied here so that the later assertion proves the renewal wrote a new time.
		time.setSummary("");

		Preference renew = find(root, "Renew License Now");
		assertTrue(renew instanceof ClickPreference);
		renew.getOnPreferenceClickListener().onPreferenceClick(renew);
		// The second click finds renewInProgress still set and starts nothing, so only one renewal
		// runs.
		renew.getOnPreferenceClickListener().onPreferenceClick(renew);
		// Pumps the UI thread until the renewal has cleared the flag, then reads the updated
		// summaries.
		Game.await(() -> !iXPreferencesActivity.renewInProgress);
		assertEquals("License check failed.", validity.getSummary());
		assertNotEquals("", time.getSummary());
		assertTrue(iXPreferencesActivity.licenseChecker.b().endsWith("Checks refused: 1"));
	}

	@Test
	public void licensingPageOpensByItsGotoAndClosingRestoresOrientation() {
		iXActivity game = Game.start();
		iXActivity.F002();
		// The "goto" extra added to the game's own intent picks the screen the Toolbox opens on.
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent.putExtra("goto", "licensing");
		toolbox = Robolectric.buildActivity(iXPreferencesActivity.class, intent).setup();
		// The opened root is the Licensing screen itself, recognised by its key.
		assertEquals("Licensing", toolbox.get().getPreferenceScreen().getKey());

		toolbox.destroy();
		// After destroy, the Toolbox's requested orientation is landscape again and its licence
		// checker is released.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, toolbox.get().getRequestedOrientation());
		assertNull(iXPreferencesActivity.licenseChecker);
		// Already destroyed, so stopGame must not destroy it a second time.
		toolbox = null;
	}

	@Test
	public void amazonHasNoLicensingPage() {
		// A package name ending in "amazon" selects the variant without licensing.
		iXPreferencesActivity activity = open(Game.GOOGLE + "amazon");
		assertNull(find(activity.getPreferenceScreen(), "Licensing"));
		assertNull(find(activity.getPreferenceScreen(), "Renew License Now"));
	}

	@Test
	public void sliderStoresItsValueUnderItsKey() {
		iXPreferencesActivity activity = open(Game.GOOGLE);
		// Built directly and added to the root screen, so its key and default are set before it is
		// attached.
		iXPreferencesActivity.SliderPreference slider = new iXPreferencesActivity.SliderPreference(activity, null);
		slider.setKey("Volume");
		slider.setDefaultValue(40);
		activity.getPreferenceScreen().addPreference(slider);
		// Attaching the row persists its default value under its key before any view exists.
		assertEquals(40, activity.getSharedPreferences("iX", 0).getInt("Volume", 0));

		// getView inflates the row; the seek bar is found by R.id.slider and its parent must be
		// visible.
		SeekBar bar = (SeekBar) slider.getView(null, new FrameLayout(activity)).findViewById(R.id.slider);
		assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());
		// The bar spans 0 to 100 and starts at the stored 40.
		assertEquals(100, bar.getMax());
		assertEquals(40, bar.getProgress());
		bar.setProgress(70);
		// Moving the bar writes the new progress straight to the "iX" preferences.
		assertEquals(70, activity.getSharedPreferences("iX", 0).getInt("Volume", 0));
	}
}
