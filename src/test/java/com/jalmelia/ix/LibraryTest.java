/*
 * Checks the helpers around the activity on a host built unstarted for the GOOGLE package: code
 * and ordinal lookups, display rotation, the cache path and backup request, the iX preference file
 * and the release-notes assets. stopGame stops the game after each test.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.Display;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private iXActivity host;

	@Before
	public void buildHost() {
		host = Game.unstarted(Game.GOOGLE);
	}

	@After
	public void stopGame() {
		Game.stop();
	}

	@Test
	public void codesAndOrdinalsMapToTheirConstantsOrTheFallback() {
		// Known codes map to their constants, while 7 and -1 both fall back to RESULT_ERROR;
		// ordinals 2 and 3 map to REFUNDED and CANCELED.
		assertEquals(BillingResult.RESULT_USER_CANCELED, BillingResult.fromCode(1));
		assertEquals(BillingResult.RESULT_ERROR, BillingResult.fromCode(7));
		assertEquals(BillingResult.RESULT_ERROR, BillingResult.fromCode(-1));
		assertEquals(PurchaseState.REFUNDED, PurchaseState.fromOrdinal(2));
		assertEquals(PurchaseState.CANCELED, PurchaseState.fromOrdinal(3));
	}

	@Test
	public void zeroRotationIsFixedOnlyOnHarmonyDevices() {
		Display display = host.getWindowManager().getDefaultDisplay();
		// On the default device, rotation 0 stays 0. After initialized is cleared so the device is
		// examined again, the manufacturer and device set through ShadowBuild make the same
		// display report 1.
		assertEquals(0, DeviceUtils.getDisplayRotation(display));
		org.robolectric.util.ReflectionHelpers.setStaticField(DeviceUtils.class, "initialized", false);
		ShadowBuild.setManufacturer("nvidia");
		ShadowBuild.setDevice("harmony");
		assertEquals(1, DeviceUtils.getDisplayRotation(display));
	}

	@Test
	public void cachePathAndBackupRequest() {
		assertEquals(host.getExternalCacheDir().toString(), DeviceUtils.getExternalCachePath(host));
		// A context whose getExternalCacheDir throws gives null instead of passing the exception
		// on.
		assertNull(DeviceUtils.getExternalCachePath(new ContextWrapper(host) {
			@Override
			public java.io.File getExternalCacheDir() {
				throw new IllegalStateException("no storage");
			}
		}));
		// requestBackup takes a null context without throwing, and with the host it marks backup
		// data as changed.
		DeviceUtils.requestBackup(null);
		DeviceUtils.requestBackup(host);
		assertTrue(shadowOf(new BackupManager(host)).isDataChanged());
	}

	@Test
	public void preferenceStoreFollowsItsFileAndKeepsInts() {
		// readInt answers 0 for a key never written.
		assertEquals(0, PreferenceStore.readInt("ReleaseNotes"));
		new PreferenceStore();
		// Values written straight into the iX file are seen by PreferenceStore, and the
		// orientation comes back lower-cased: Landscape reads as landscape.
		SharedPreferences prefs = host.getSharedPreferences("iX", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("BackupRestoreDisable", true).putString("SurfaceOrientation", "Landscape").commit();
		assertTrue(PreferenceStore.isBackupRestoreDisabled());
		assertEquals("landscape", PreferenceStore.getSurfaceOrientation());
		assertFalse(PreferenceStore.isAnalyticsDisabled());
		// writeInt lands in that same file, so the value reads back both directly and through
		// readInt.
		PreferenceStore.writeInt("ReleaseNotes", 3);
		assertEquals(3, prefs.getInt("ReleaseNotes", 0));
		assertEquals(3, PreferenceStore.readInt("ReleaseNotes"));
	}

	@Test
	public void releaseNotesReadTheirVersionsAsset() {
		// Version 1 has an asset with the text shown. Version 2 has none, so it reads as the empty
		// string and hasReleaseNotes is false.
		assertEquals("Version 1.0\n- First release.\n", ReleaseNotes.readReleaseNotes(1));
		assertEquals("", ReleaseNotes.readReleaseNotes(2));
		assertTrue(ReleaseNotes.hasReleaseNotes(1));
		assertFalse(ReleaseNotes.hasReleaseNotes(2));
	}
}
