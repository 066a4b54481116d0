/*
 * Ok handler for the license error alert: it logs "ManchesterUF", calls onLicenseResponse, clears
 * dialogWaiting, then dismisses; dismiss does not fire LicenseCancelListener, so these steps run
 * once.
 */
package com.jalmelia.ix;

import android.content.DialogInterface;

final class LicenseOkListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
    	iXActivity.AnalyticsTrack0("ManchesterUF");
    	iXActivity.onLicenseResponse();
   		iXActivity.dialogWaiting = false;
        dialog.dismiss();
    }
    @SuppressWarnings("unused")
    private LicenseErrorDialog dialog;
    LicenseOkListener(LicenseErrorDialog licensingerrorDialog) {
    	dialog = licensingerrorDialog;
    }
}
