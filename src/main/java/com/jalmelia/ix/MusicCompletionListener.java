/*
 * When a track ends, clears it and calls advanceMusic. If music is still active, it posts a
 * MusicStartRunnable 10 ms later.
 */
package com.jalmelia.ix;

import android.media.MediaPlayer;
import android.os.Handler;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener
{
	public void onCompletion(MediaPlayer mp)
	{
		iXActivity.clearMusicTrack();
		iXActivity.advanceMusic();
		if (iXActivity.musicActive)
		{
			new Handler().postDelayed(new MusicStartRunnable(this), 10);
		}
	}
}
