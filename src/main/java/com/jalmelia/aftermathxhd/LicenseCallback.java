/*
 * Receives the three outcomes of a license renewal and turns each into a matching Runnable posted
 * to the UI thread of the activity held by renewListener. The posting matters because those
 * Runnables change preference summaries, which must happen on the UI thread.
 */
package com.jalmelia.aftermathxhd;

import com.b.a.a.e;
import com.b.a.a.w;

final class LicenseCallback implements e {

	final RenewLicenseListener renewListener;

	LicenseCallback(RenewLicenseListener renewListener) {
		this.renewListener = renewListener;
	}

	@Override
	public final void a() {
		String result = iXPreferencesActivity.licenseChecker.a();
		// A null result is replaced by a text saying the license is invalid or expired, so the
		// updater always receives a message.
		if(result == null) result = "License is invalid or expired.";

		renewListener.activity.runOnUiThread(new LicenseRenewedUpdater(this, result));
	}

	@Override
	public final void a( w error ) {
		renewListener.activity.runOnUiThread(new LicenseErrorUpdater(this));
	}

	@Override
	public final void a( boolean serverReplied, boolean retry ) {
		String message = null;
		// retry is checked first, so it wins when both flags are true; with both false the generic
		// failure text is used.
		if(retry) {
			message = "There license server is current overloaded. Please try again later.";
		} else if(serverReplied) {
			message = "Failed to renew license. This is most likely due to a network error.";
		} else {
			message = "License check failed.";
		}

		renewListener.activity.runOnUiThread(new LicenseFailedUpdater(this, message));
	}

}
