package com.galrirex.tools;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Streams one audio URL. play and pause act only once the stream is prepared; before that the
 * last of them decides whether the stream starts when it is ready.
 */
public class VoidePlayer {

	private boolean looping;
	private MediaPlayer mediaPlayer;
	private boolean prepared = false;
	private boolean playWhenReady = false;

	public VoidePlayer(boolean looping) {
		this.looping = looping;
	}

	public void playUrl(String url) {
		// Releases any earlier stream first, so only one MediaPlayer is held at a time and
		// prepared is false again before the new one is set up.
		stop();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setLooping(looping);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				// Whichever of play or pause ran last before preparation finished decides here
				// whether playback starts.
				if (playWhenReady) {
					mp.start();
				}
			}
		});
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void play() {
		playWhenReady = true;
		// Before preparation nothing is started here; playWhenReady alone carries the request on
		// to onPrepared.
		if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		playWhenReady = false;
		if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}
}
