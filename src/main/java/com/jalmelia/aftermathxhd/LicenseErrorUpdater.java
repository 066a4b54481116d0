/*
 * Runs on the UI thread after a license error. It stamps the time preference with the current date
 * and time, puts an error text in the validity preference and clears renewInProgress.
 */
package com.jalmelia.aftermathxhd;

import android.text.format.DateUtils;

final class LicenseErrorUpdater implements Runnable {
	private LicenseCallback owner;
	
	LicenseErrorUpdater(LicenseCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.renewListener.timePreference.setSummary(DateUtils.formatDateTime(owner.renewListener.context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_24HOUR));
		owner.renewListener.validityPreference.setSummary("An error occurred attempting to retrieve a license.");

		iXPreferencesActivity.renewInProgress = false;
	}
}
