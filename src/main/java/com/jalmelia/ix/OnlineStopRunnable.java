/*
 * Clears iXOnline.initialized before calling j.a(), and ignores any exception either step throws.
 */
package com.jalmelia.ix;

final class OnlineStopRunnable implements Runnable {
    public final void run() {
    	try {
			iXOnline.initialized = false;
			com.scoreloop.client.android.ui.j.a();
    	} catch (Exception e) {
    		// do nothing
    	}
    }
}
