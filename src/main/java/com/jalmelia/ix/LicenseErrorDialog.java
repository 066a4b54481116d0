/*
 * Builds and shows a non-cancelable license error alert on iXActivity.m_Activity, and wires Ok,
 * Retry and cancel to listeners that each call onLicenseResponse and clear dialogWaiting.
 */
package com.jalmelia.ix;

import android.app.AlertDialog;

final class LicenseErrorDialog implements Runnable {
    public final void run() {
    	// onLicenseResponse fires here only after more than one attempt, and again before create
    	// in every case, so with licenseAttempts 2 it runs twice before the alert shows.
    	if (iXActivity.licenseAttempts > 1)
    		iXActivity.onLicenseResponse();
    	AlertDialog.Builder builder = new AlertDialog.Builder(iXActivity.m_Activity);
		builder.setCancelable(false);
    	builder.setTitle("Error Checking License");
    	builder.setMessage("Sorry, we haven't been able to verify your license. There may be many reasons for this such as a " +
    			"network error. On the next screen you will be able to attempt to manually renew the license and view more information about " +
    			"the Google-provided licensing system used in this application. If you continue to have problems, please email us and we will help. Sorry for any frustration caused.");
    	// A non-null licenseErrorMessage replaces the default text set just above.
    	if (iXActivity.licenseErrorMessage != null)
    		builder.setMessage(iXActivity.licenseErrorMessage);
    	builder.setOnCancelListener(new LicenseCancelListener(this));
    	builder.setPositiveButton("Ok", new LicenseOkListener(this));
    	// Retry is offered once at least one attempt was made; with 0 attempts only Ok appears.
    	if (iXActivity.licenseAttempts > 0)
    		builder.setNegativeButton("Retry", new LicenseRetryListener(this));
    	iXActivity.onLicenseResponse();
    	AlertDialog dialog = builder.create();
    	dialog.show();
    }
}
