/*
 * Caches the app's private "iX" SharedPreferences in static fields shared by all callers. The
 * constructor opens the file from iXActivity.m_Activity, registers the instance for change
 * callbacks and loads the flags, and each later change reloads them. Until the constructor runs,
 * prefs is null: readInt gives 0, writeInt stores nothing and the flag getters return false.
 */
package com.jalmelia.ix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

public final class PreferenceStore implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static SharedPreferences prefs = null;
	private static SharedPreferences.Editor editor = null;
	/**
	 * Cached flag values, written only by reload and false until it first runs.
	 */
	private static boolean editing = false,
		audioMute = false,
		analyticsNoBasic = false,
		analyticsNoAdvanced = false,
		backupRestoreDisable = false,
		iapDisable = false,
		licenseOnlyWhenExpired = false;
	private static String surfaceOrientation = "";
	private static boolean dirty = true;
	
	static int readInt(String name) {
		int val = 0;
		if (prefs != null)
			val = prefs.getInt(name, 0);
		return val;
	}
	
	@SuppressLint("CommitPrefEdits")
	static int writeInt(String name,int val) {
		// An editor is opened here, and committed below, only when none is open and prefs exists;
		// with prefs null nothing is stored, yet 1 is still returned.
		boolean openEdit = (!editing && prefs != null);
		if (openEdit)
		{
			editor = prefs.edit();
			editing = true;
		}
		if (editor != null)
			editor.putInt(name, val);
		if (openEdit)
		{
			if (editor != null) {
				// commit writes synchronously and its boolean result is ignored; editor is cleared
				// so the next write opens a fresh one.
				editor.commit();
				editor = null;
			}
			editing = false;
		}
		return 1;
	}
	
	public static void invalidate() {
		dirty = true;
	}
	
	public static boolean isAnalyticsNoBasic() {
		return analyticsNoBasic;
	}
	
	public static boolean isAnalyticsDisabled() {
		return (analyticsNoAdvanced || analyticsNoBasic);
	}
	
	public static boolean isBackupRestoreDisabled() {
		return backupRestoreDisable;
	}
	
	public static boolean isLicenseOnlyWhenExpired() {
		return licenseOnlyWhenExpired;
	}
	
	public static String getSurfaceOrientation() {
		return surfaceOrientation;
	}
	
	static long getFirstInstallAge() {
		long firstInstallTime = 0;
		if (prefs != null) {
			firstInstallTime = prefs.getLong("FirstInstall", 0);
		}
		// A missing FirstInstall reads 0, so the age equals the current epoch time in
		// milliseconds; a stored time not earlier than now gives 0.
		if (System.currentTimeMillis() > firstInstallTime)
			return System.currentTimeMillis() - firstInstallTime;
		return 0;
	}
	
	static String getInstaller() {
		String installer = "";
		if (prefs != null)
			installer = prefs.getString("Installer", "");
		// A null value becomes the text NULL; a missing key or unset prefs yields an empty string.
		if (installer==null)
			installer = "NULL";
		return installer;
	}

	static String getInstallerPackage() {
		String installer = null;
		try {
			// Any exception, such as a null m_Activity, or a null installer answer is reported as
			// NULL.
			installer = iXActivity.m_Activity.getPackageManager().getInstallerPackageName(iXActivity.m_Activity.getPackageName());
		} catch (Exception e) {
			// ignore
		}
		if (installer==null)
			installer = "NULL";
		return installer;
	}

	public PreferenceStore() {
		prefs = iXActivity.m_Activity.getSharedPreferences("iX", Activity.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		reload();
	}

	/**
	 * Needs prefs set by the constructor, and returns at once when nothing is dirty.
	 */
	private static void reload() {
		if (dirty) {
			audioMute = prefs.getBoolean("AudioMute", false);
			analyticsNoBasic = prefs.getBoolean("AnalyticsNoBasic", false);
			analyticsNoAdvanced = prefs.getBoolean("AnalyticsNoAdvanced", false);
			backupRestoreDisable = prefs.getBoolean("BackupRestoreDisable", false);
			iapDisable = prefs.getBoolean("IAPDisable", false);
			licenseOnlyWhenExpired = prefs.getBoolean("LicenseOnlyWhenExpired", false);
			// The stored orientation is lowercased, so getSurfaceOrientation always returns
			// lowercase text.
			surfaceOrientation = prefs.getString("SurfaceOrientation", "").toLowerCase();
			dirty = false;
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		invalidate();
		reload();
	}
}
