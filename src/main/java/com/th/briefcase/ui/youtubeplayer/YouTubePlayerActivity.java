/*
 * Plays a YouTube video in its own activity. onCreate reads an optional string extra, builds the
 * listeners, finds the player view and close button, and starts player initialization. Success
 * stores the player, attaches the listeners and, on a fresh start, passes the extra to the player.
 * Failure shows a recovery dialog, whose result retries initialization, or else a toast.
 * onBackPressed reads the fullscreen flag, and the close button uses the same path.
 */
package com.th.briefcase.ui.youtubeplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.th.briefcase.R;
import com.th.briefcase.utils.AnalyticsTracker;

public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener {

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private YouTubePlayerView playerView;
    private PlaybackEventsListener fullscreenListener;
    private PlayerStateListener stateListener;
    private YouTubePlayer youTubePlayer;
    private ImageView closeButton;
    /**
     * Stays empty unless the intent carries a non-empty value under the screen-type key. It is
     * passed to the player only on a non-restored initialization.
     */
    private String screenType = "";
    /**
     * Written by onFullscreen and setFullscreen. onBackPressed reads it to choose between leaving
     * fullscreen and finishing.
     */
    boolean fullscreen = false;

    @Override
    public void onInitializationFailure(
            YouTubePlayer.Provider provider,
            YouTubeInitializationResult errorReason) {
        // A user-recoverable failure opens the library's error dialog under
        // RECOVERY_DIALOG_REQUEST, which onActivityResult checks before retrying. Any other
        // failure is formatted into the player_error string and shown as a long toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage =
                    String.format(getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(
            YouTubePlayer.Provider provider,
            YouTubePlayer player,
            boolean wasRestored) {
        this.youTubePlayer = player;
        // The object held in fullscreenListener is the state-change listener, and stateListener is
        // the playback listener. Both leave every callback empty, so only the FullscreenListener
        // below changes behaviour.
        player.setPlayerStateChangeListener(fullscreenListener);
        player.setPlaybackEventListener(stateListener);

        player.setOnFullscreenListener(new FullscreenListener(this));

        // When the player was restored, the call with screenType is skipped.
        if (!wasRestored) {
            player.a(screenType);
        }
    }

    final void onCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        this.fullscreen = isFullscreen;
    }

    protected YouTubePlayer.Provider getPlayerView() {
        return playerView;
    }

    final void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the recovery request code retries initialization; other results are ignored.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after the recovery dialog returns
            getPlayerView().initialize("YOUR_YOUTUBE_API_KEY", YouTubePlayerActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // With a player in fullscreen, back only exits fullscreen. A second press, or a press
        // before the player exists, closes the activity.
        if ((youTubePlayer != null) && fullscreen) {
            youTubePlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current resource configuration: the close button shows in portrait and hides
        // in landscape or any other orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);

        Bundle extras = getIntent().getExtras();
        // A missing bundle or an empty value keeps screenType as the empty string.
        if (extras != null && !TextUtils.isEmpty(extras.getString("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY"))) {
            screenType = extras.getString("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY");
        }
        fullscreenListener = new PlaybackEventsListener();
        stateListener = new PlayerStateListener();
        playerView = findViewById(R.id.youtube_view);
        closeButton = findViewById(R.id.close_button);

        // The listeners are created before initialize so that onInitializationSuccess has non-null
        // objects to attach.
        playerView
                .initialize("YOUR_YOUTUBE_API_KEY", this);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.VIDEO_PLAYER);
    }

    /**
     * Every state-change callback has an empty body, so registering this listener does not affect
     * playback.
     */
    private final class PlaybackEventsListener implements YouTubePlayer.PlayerStateChangeListener {
        @Override
        public void a() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }

        @Override
        public void d() {
        }
    }

    /**
     * As with the listener above, every playback callback is empty.
     */
    private final class PlayerStateListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void a() {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }
    }
}
