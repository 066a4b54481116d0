/*
 * Initializes the iXOnline session, publishes its instance to iXActivity, and only then sets
 * initialized.
 */
package com.jalmelia.ix;

final class OnlineInitRunnable implements Runnable {
    public final void run() {
		iXOnline.initSession();
		iXActivity.onlineService = iXOnline.instance;
		iXOnline.initialized = true;
    }
}
