/*
 * Holds a screen id and type for TosAcceptContinuation to open; run logs an accept event and
 * passes that continuation to uiManager between calls a(true) and a(false).
 */
package com.jalmelia.ix;

final class PermissionAcceptRunnable implements Runnable {
    final int screen,type;
    PermissionAcceptRunnable(int screen_id, int screen_type) {
	    screen = screen_id;
	    type = screen_type;
    }
    public final void run() {
		iXActivity.AnalyticsTrack("OnlinePermissionAccept","Active","Yes");
		iXOnline.uiManager.a(true);
		iXOnline.uiManager.a(new TosAcceptContinuation(this));
		iXOnline.uiManager.a(false);
    }
}
