package com.jalmelia.ix;

/**
 * Holds one music file name so iXActivity.loadMusic can run on a loader thread.
 */
final class MusicLoadRunnable implements Runnable {
    private String filename;
    MusicLoadRunnable(String musicFilename) {
	    filename = musicFilename;
    }
    public final void run() {
    	iXActivity.loadMusic(filename);
    }
}
