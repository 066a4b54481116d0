package com.jalmelia.ix;

final class ConnectThread extends Thread {
    ConnectThread(InstallCheckListener listener) {
		owner = listener;
    }  
    /**
     * Runs the install-source check on this thread; the stored listener is never read.
     */
    public final void run() {
		iXActivity.licenseChecker.a(false, false);
    }	

    // suppress Eclipse warning (field owner is never read)
    @SuppressWarnings("unused")
    private InstallCheckListener owner;
}
