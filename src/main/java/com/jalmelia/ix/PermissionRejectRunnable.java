/*
 * Logs a reject, sets the OnlineRejected pref to true and dismisses iXOnline.
 */
package com.jalmelia.ix;

final class PermissionRejectRunnable implements Runnable {
    public final void run() {
		iXActivity.AnalyticsTrack("OnlinePermissionReject","Active","Yes");
		iXActivity.setBooleanPref("OnlineRejected", true);
		iXOnline.dismiss();
    }
}
