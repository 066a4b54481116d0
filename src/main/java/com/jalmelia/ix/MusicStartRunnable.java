/*
 * Replays iXActivity.currentMusic through MusicPlay, but only while loopRequested is true;
 * otherwise it does nothing.
 */
package com.jalmelia.ix;

final class MusicStartRunnable implements Runnable {
    @SuppressWarnings("unused")
    private MusicCompletionListener owner;
    MusicStartRunnable(MusicCompletionListener listener) {
		owner = listener;
    }
    public final void run() {
    	if (iXActivity.loopRequested)
    		iXActivity.MusicPlay(iXActivity.currentMusic);
    }
}
