/*
 * Forwards a click on the player's close button to the activity. There it takes the same path as
 * the back key, so it leaves fullscreen first.
 */
package com.th.briefcase.ui.youtubeplayer;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final YouTubePlayerActivity activity;

    CloseClickListener(YouTubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
