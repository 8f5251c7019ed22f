// Stand-in for the YouTube Android Player API's YouTubePlayerView: initialising answers success
// with a player that plays nothing (no renderer, nothing fetched) and reports the video as loaded.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final PlainPlayer player = new PlainPlayer();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is never checked, so unlike the YouTube API this never fails with an
        // invalid key.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private final class PlainPlayer implements YouTubePlayer {

        private PlayerStateChangeListener playerStateChangeListener;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void a(String videoId) {
            if (playerStateChangeListener != null) {
                playerStateChangeListener.onLoaded(videoId);
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (onFullscreenListener != null) {
                onFullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.playerStateChangeListener = listener;
        }

        /**
         * The listener is dropped, so no playback event ever reaches it.
         */
        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            this.onFullscreenListener = listener;
        }
    }
}
