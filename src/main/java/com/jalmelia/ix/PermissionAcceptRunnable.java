package com.jalmelia.ix;

final class PermissionAcceptRunnable implements Runnable {
    final int score,rank;
    PermissionAcceptRunnable(int score_value, int score_rank) {
	    score = score_value;
	    rank = score_rank;
    }
    /**
     * Unlike PermissionAcceptPending, accepting the terms here opens the score screen instead of
     * submitting.
     */
    public final void run() {
		iXActivity.AnalyticsTrack("OnlinePermissionAccept","Active","Yes");
		iXOnline.uiManager.a(true);
		iXOnline.uiManager.a(new TosAcceptContinuation(this));
		iXOnline.uiManager.a(false);
    }
}
