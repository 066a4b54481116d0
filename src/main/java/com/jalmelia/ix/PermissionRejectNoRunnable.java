/*
 * Logs a reject, stores OnlineRejected as true and dismisses, then calls finishPermissionPrompt, a
 * step PermissionRejectRunnable leaves out.
 */
package com.jalmelia.ix;

final class PermissionRejectNoRunnable implements Runnable {
    public final void run() {
		iXActivity.AnalyticsTrack("OnlinePermissionReject","Active","No");
		iXActivity.setBooleanPref("OnlineRejected", true);
		iXOnline.dismiss();
		iXOnline.finishPermissionPrompt();
    }
}
