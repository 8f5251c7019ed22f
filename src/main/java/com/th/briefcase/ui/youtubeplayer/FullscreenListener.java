/*
 * Passes the player's fullscreen changes to the activity. The stored flag decides whether the back
 * key leaves fullscreen or closes the screen.
 */
package com.th.briefcase.ui.youtubeplayer;

import com.google.android.youtube.player.YouTubePlayer;

final class FullscreenListener implements YouTubePlayer.OnFullscreenListener {
    private final YouTubePlayerActivity activity;

    FullscreenListener(YouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        activity.setFullscreen(isFullscreen);
    }
}
