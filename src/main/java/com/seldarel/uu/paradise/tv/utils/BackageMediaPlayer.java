package com.seldarel.uu.paradise.tv.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Keeps a looping inner player made from a resource id. The overrides act on mPlayer, not on this
 * instance, except release, which frees both.
 */
public class BackageMediaPlayer extends MediaPlayer {

	private MediaPlayer mPlayer = null;

	public BackageMediaPlayer(Context context, int resId) {
		mPlayer = create(context, resId);
		mPlayer.setLooping(true);
	}

	public BackageMediaPlayer bm() {
		return this;
	}

	@Override
	public void start() {
		// Any exception from start is swallowed.
		try {
			if (mPlayer != null) {
				mPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void release() {
		if (mPlayer != null) {
			mPlayer.release();
		}
		super.release();
	}

	public void pended() {
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
			}
		}
	}

	@Override
	public void stop() {
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
		}
	}

}
