package com.jalmelia.ix;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's part, not the game's: there is no audio device here. A static track counts as played
 * through what was written to it, and keeps its notification marker, as the device would.
 */
@Implements(AudioTrack.class)
public class ShadowSampleTrack extends ShadowAudioTrack {
	private int frames = 0;
	private int marker = 0;

	@Implementation
	protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
		frames += size;
		return size;
	}

	@Implementation
	protected int native_set_marker_pos(int position) {
		marker = position;
		return AudioTrack.SUCCESS;
	}

	@Implementation
	protected int native_get_marker_pos() {
		return marker;
	}

	@Implementation
	protected int getPlaybackHeadPosition() {
		return frames;
	}
}
