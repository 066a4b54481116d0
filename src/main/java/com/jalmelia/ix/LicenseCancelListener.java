/*
 * Handles cancellation of the LicenseErrorDialog alert: it logs "ManchesterUF", calls
 * onLicenseResponse, then clears dialogWaiting.
 */
package com.jalmelia.ix;

import android.content.DialogInterface;

final class LicenseCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * The builder is not cancelable, so this runs when LicenseRetryListener calls dialog.cancel().
	 */
	public final void onCancel(DialogInterface dialog) {
    	iXActivity.AnalyticsTrack0("ManchesterUF");
    	iXActivity.onLicenseResponse();
   		iXActivity.dialogWaiting = false;
	}

	@SuppressWarnings("unused")
	private LicenseErrorDialog dialog;
	LicenseCancelListener(LicenseErrorDialog licensingerrorDialog) {
		dialog = licensingerrorDialog;
    }
}
