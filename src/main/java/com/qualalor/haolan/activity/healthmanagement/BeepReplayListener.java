/*
 * Rewinds the MediaPlayer to the start each time playback completes, so the same clip can be
 * played again from the beginning.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.media.MediaPlayer;

class BeepReplayListener implements MediaPlayer.OnCompletionListener {
		final MipcaActivityCapture capture;

		BeepReplayListener(MipcaActivityCapture capture) {
			this.capture=capture;
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	}
