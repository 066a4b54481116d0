/*
 * Retry handler for the license error alert: it logs "ManchesterUR", sets licenseRetry, calls
 * onLicenseResponse and clears dialogWaiting.
 */
package com.jalmelia.ix;

import android.content.DialogInterface;

final class LicenseRetryListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
    	iXActivity.AnalyticsTrack0("ManchesterUR");
   		iXActivity.licenseRetry = true;
    	iXActivity.onLicenseResponse();
    	iXActivity.dialogWaiting = false;
    	// Unlike dismiss, cancel also fires LicenseCancelListener, which logs "ManchesterUF" and
    	// calls onLicenseResponse a second time.
    	dialog.cancel();
    }
    @SuppressWarnings("unused")
    private LicenseErrorDialog dialog;
    LicenseRetryListener(LicenseErrorDialog licensingerrorDialog) {
    	dialog = licensingerrorDialog;
    }
}
