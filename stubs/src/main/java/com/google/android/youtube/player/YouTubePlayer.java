// Stand-in for the YouTube Android Player API's YouTubePlayer and its listener interfaces, with the
// members under the names the app calls them.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface OnFullscreenListener {

        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {

        void a();

        void onLoaded(String videoId);

        void b();

        void c();

        void d();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {

        void a();

        void b();

        void c();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    enum ErrorReason {
    }

    // Loads the video with this id.
    void a(String videoId);

    void setFullscreen(boolean fullscreen);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);
}
