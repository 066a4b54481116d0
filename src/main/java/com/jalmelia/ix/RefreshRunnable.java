/*
 * When run, passes iXActivity.licenseChecker to licenseVerifier.a, and keeps the LicenseHandler
 * passed to its constructor.
 */
package com.jalmelia.ix;

final class RefreshRunnable implements Runnable {
    @SuppressWarnings("unused")
    private LicenseHandler handler;
    RefreshRunnable(LicenseHandler licenseHandler) {
		handler = licenseHandler;
    }
    public final void run() {
    	iXActivity.licenseVerifier.a(iXActivity.licenseChecker);
    }
}
