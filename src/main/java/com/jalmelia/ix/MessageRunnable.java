package com.jalmelia.ix;

/**
 * Holds one message so iXActivity.loadMusic can run later as a Runnable.
 */
final class MessageRunnable implements Runnable {
    private String text;
    MessageRunnable(String messageText) {
	    text = messageText;
    }
    public final void run() {
    	iXActivity.loadMusic(text);
    }
}
