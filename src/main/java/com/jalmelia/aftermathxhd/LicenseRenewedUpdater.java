/*
 * UI-thread step after a successful renewal. It sets the time summary to the current date and
 * time, sets the validity summary to "License renewed until" followed by the text LicenseCallback
 * passed in, then clears renewInProgress.
 */
package com.jalmelia.aftermathxhd;

import android.text.format.DateUtils;

final class LicenseRenewedUpdater implements Runnable {

	private LicenseCallback owner;
	private String message;
	
	LicenseRenewedUpdater(LicenseCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		owner.renewListener.timePreference.setSummary(DateUtils.formatDateTime(owner.renewListener.context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_24HOUR));
		owner.renewListener.validityPreference.setSummary("License renewed until " + message);

		iXPreferencesActivity.renewInProgress = false;
	}

}
