package com.jalmelia.aftermathxhd;

import android.content.Context;
import android.preference.Preference;

/**
 * "Renew License Now": asks the licence server again, once per renewal. LicenseCallback's updaters
 * then write the time and the outcome into the two summaries.
 */
final class RenewLicenseListener implements Preference.OnPreferenceClickListener {

	final iXPreferencesActivity activity;
	final Preference timePreference;
	final Context context;
	final Preference validityPreference;

	RenewLicenseListener(iXPreferencesActivity activity, Preference timePreference, Context context, Preference validityPreference) {
		this.activity = activity;
		this.timePreference = timePreference;
		this.context = context;
		this.validityPreference = validityPreference;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (!iXPreferencesActivity.renewInProgress) {
			iXPreferencesActivity.renewInProgress = true;
			iXPreferencesActivity.licenseChecker.a(new LicenseCallback(this));
		}
		return true;
	}
}
