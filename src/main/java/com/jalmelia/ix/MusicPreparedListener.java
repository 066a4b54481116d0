/*
 * Once a MediaPlayer is prepared, applies iXActivity's music volume to both channels and its loop
 * flag, then starts playback.
 */
package com.jalmelia.ix;

import android.media.MediaPlayer;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final void onPrepared(MediaPlayer mediaplayer) {
    	// Any exception is swallowed and leaves the player unstarted.
    	try {
			mediaplayer.setVolume(iXActivity.musicVolume,iXActivity.musicVolume);
			mediaplayer.setLooping(iXActivity.loopRequested);
			mediaplayer.start();
	    } catch (Exception exception) {
	    	// ignore
	    }
    }
}
