/*
 * Click listener for the Release Notes row: it keeps the activity and version it was built with
 * and hands them to iXPreferencesActivity.showReleaseNotes on every click.
 */
package com.jalmelia.aftermathxhd;

import android.preference.Preference;

/**
 * "Release Notes": shows this version's notes.
 */
final class ReleaseNotesListener implements Preference.OnPreferenceClickListener {

	private iXPreferencesActivity activity;
	private int versionCode;
	private String versionName;

	ReleaseNotesListener(iXPreferencesActivity activity, int versionCode, String versionName) {
		this.activity = activity;
		this.versionCode = versionCode;
		this.versionName = versionName;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		iXPreferencesActivity.showReleaseNotes(activity, versionCode, versionName);
		// True marks the click as handled.
		return true;
	}
}
