/*
 * Tests music playback and sample channels through iXActivity's static audio calls. Music loads on
 * another thread, so tests wait on musicLoading and MusicIsPlaying. Samples are read back as a
 * channel bit mask, in which bit n is set while channel n plays.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	@Before
	public void startGame() {
		// The host plays no sound: every track it is given lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Game.start();
	}

	@After
	public void stopGame() {
		Game.stop();
	}

	private static void awaitMusic() {
		// Polls, pumping the UI thread, until loading has ended and the track plays.
		Game.await(() -> !iXActivity.musicLoading && iXActivity.MusicIsPlaying() == 1);
	}

	@Test
	public void musicPlaysAtTheSetVolumeLoopsAndFollowsTheActivity() {
		iXActivity.MusicSetVol(51);
		iXActivity.MusicSetLooping(-1);
		iXActivity.MusicPlay("silence.wav");
		awaitMusic();
		// The test expects volume 51 to reach the player as 0.2 on the left channel.
		assertEquals(0.2f, shadowOf(iXActivity.musicPlayer).getLeftVolume(), 0.001f);
		assertTrue(iXActivity.musicPlayer.isLooping());
		assertEquals("silence.wav", iXActivity.currentMusic);

		iXActivity.MusicPause();
		assertEquals(0, iXActivity.MusicIsPlaying());
		iXActivity.MusicResume();
		assertEquals(1, iXActivity.MusicIsPlaying());

		// Pausing the activity pauses the music and reports to the engine with argument 1;
		// resuming restarts the music and makes exactly one engine call.
		Game.controller.pause();
		assertEquals(0, iXActivity.MusicIsPlaying());
		assertEquals(1, ShadowEngine.calls("__Y7DvaHcEQJTqocb8VsE8Gw__").get(0)[0]);
		Game.controller.resume();
		assertEquals(1, iXActivity.MusicIsPlaying());
		assertEquals(1, ShadowEngine.calls("__Vt13kxhA9QkpiiaTWU5$_Gw__").size());

		iXActivity.MusicStop();
		assertEquals(0, iXActivity.MusicIsPlaying());
	}

	@Test
	public void aTrackThatEndsRestartsOnlyWhileLooping() {
		iXActivity.MusicPlay("silence.wav");
		awaitMusic();
		shadowOf(iXActivity.musicPlayer).invokeCompletionListener();
		// The UI clock is advanced 10 ms so that work posted after completion runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		// Without looping, the finished track leaves music inactive.
		assertFalse(iXActivity.musicActive);
		assertEquals(0, iXActivity.MusicIsPlaying());

		iXActivity.MusicSetLooping(-1);
		shadowOf(iXActivity.musicPlayer).invokeCompletionListener();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		// With looping on, the same file is loaded and played again.
		awaitMusic();
		assertEquals("silence.wav", iXActivity.currentMusic);
	}

	@Test
	public void aMissingTrackIsLoggedNotThrown() {
		iXActivity.MusicPlay("missing.ogg");
		Game.await(() -> !iXActivity.musicLoading);
		// The name is kept even though loading failed, and nothing plays.
		assertEquals("missing.ogg", iXActivity.currentMusic);
		assertEquals(0, iXActivity.MusicIsPlaying());
	}

	@Test
	public void samplesUploadPlayReportTheirStatusAndStop() {
		short[] data = new short[1000];
		// Channels 0 and 3 each get a 1000-sample buffer.
		iXActivity.SoundUploadSample(0, data, 1000);
		iXActivity.SoundUploadSample(3, data, 1000);
		iXActivity.SoundPlaySample(0, 0, 1000, 0, 22050, 1.0f);
		iXActivity.SoundPlaySample(3, 0, 400, 1, 22050, 0.5f);
		assertEquals(1, iXActivity.SoundIsSamplePlaying(0));
		assertEquals(1, iXActivity.SoundIsSamplePlaying(3));
		// Channels 0 and 3 playing give 1 + 8 = 9, that is 0b1001.
		assertEquals(0b1001, iXActivity.SoundGetChannelStatus());

		iXActivity.SoundPauseSample(3);
		// A paused channel clears its bit.
		assertEquals(0b0001, iXActivity.SoundGetChannelStatus());
		iXActivity.SoundResumeSample(3);
		assertEquals(0b1001, iXActivity.SoundGetChannelStatus());

		iXActivity.SoundStopSample(0);
		assertEquals(0b1000, iXActivity.SoundGetChannelStatus());
		// Channel 24 was never loaded and reports not playing.
		assertEquals(0, iXActivity.SoundIsSamplePlaying(24));
	}

	@Test
	public void aOneShotSampleStopsAtItsMarker() {
		iXActivity.SoundUploadSample(1, new short[1000], 1000);
		iXActivity.SoundPlaySample(1, 0, 1000, 1, 22050, 1.0f);
		// Played to its full 1000 samples with the fourth argument 1, the sample has already
		// stopped when the call returns, whereas channel 3 above, played to 400 of 1000, kept
		// playing.
		assertEquals(0, iXActivity.SoundIsSamplePlaying(1));
		assertEquals(0, iXActivity.SoundGetChannelStatus());
	}

	@Test
	public void pausingTheGamePausesOnlyWhatPlays() {
		iXActivity.SoundUploadSample(0, new short[100], 100);
		iXActivity.SoundUploadSample(1, new short[100], 100);
		iXActivity.SoundPlaySample(0, 0, 100, 0, 22050, 1.0f);
		Game.controller.pause();
		assertEquals(0, iXActivity.SoundGetChannelStatus());
		Game.controller.resume();
		// After resume only channel 0, the one that played before the pause, is playing: bit 0, so
		// 0b01.
		assertEquals(0b01, iXActivity.SoundGetChannelStatus());
	}

	@Test
	public void openAssetHandsTheEngineItsDescriptorButSkipsPlists() {
		iXActivity.OpenAsset("silence.wav");
		Object[] opened = ShadowEngine.calls("jniOpenFile").get(0);
		assertEquals(2044, opened[2]);
		iXActivity.OpenAsset("game.plist");
		// The .plist asset adds no second engine call.
		assertEquals(1, ShadowEngine.calls("jniOpenFile").size());
	}
}
