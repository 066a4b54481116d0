/*
 * UI-thread step after a failed renewal. It refreshes the time summary to now, in 24-hour form
 * with weekday and year, shows the failure message chosen by LicenseCallback, then clears
 * renewInProgress.
 */
package com.jalmelia.aftermathxhd;

import android.text.format.DateUtils;

final class LicenseFailedUpdater implements Runnable {
	private LicenseCallback owner;
	private String message;
	
	LicenseFailedUpdater(LicenseCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		owner.renewListener.timePreference.setSummary(DateUtils.formatDateTime(owner.renewListener.context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_24HOUR));
		owner.renewListener.validityPreference.setSummary(message);

		iXPreferencesActivity.renewInProgress = false;
	}
}
