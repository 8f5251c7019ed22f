/*
 * Single shared click listener that sends retry clicks to the fragment's static handler, which
 * opens the system settings.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    static final View.OnClickListener listener = new RetryClickListener();

    /**
     * Private so the static instance is the only one.
     */
    private RetryClickListener() {
    }

    @Override
    public void onClick(View view) {
        PollDetailsFragment.onRetryButtonClick(view);
    }
}
