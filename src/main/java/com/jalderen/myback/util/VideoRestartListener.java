/*
 * Loops a VideoView: when playback completes it calls start on the same view, so clips set up by
 * AppUtils.playVideo repeat.
 */
package com.jalderen.myback.util;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Helper class to restart video when its finished
 */
class VideoRestartListener implements MediaPlayer.OnCompletionListener {
    private final VideoView videoView;

    VideoRestartListener(final VideoView videoView) {
	this.videoView = videoView;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
	videoView.start();
    }
}
