/*
 * Holds a score and list type for PermissionTosContinuation to submit; run logs an accept event
 * and passes that continuation to uiManager between calls a(true) and a(false).
 */
package com.jalmelia.ix;

final class PermissionAcceptPending implements Runnable {
    final int score,listType;
    PermissionAcceptPending(int score_value, int score_list_type) {
	    score = score_value;
	    listType = score_list_type;
    }
    public final void run() {
		iXActivity.AnalyticsTrack("OnlinePermissionAccept","Active","No");
		iXOnline.uiManager.a(true);
		iXOnline.uiManager.a(new PermissionTosContinuation(this));
		iXOnline.uiManager.a(false);
    }
}
