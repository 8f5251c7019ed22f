/*
 * Click listener that hands every click, with its view, to the poll fragment's media button
 * handler, keeping the fragment's handler package-private.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class MediaButtonClickListener implements View.OnClickListener {

    private final PollDetailsFragment fragment;

    MediaButtonClickListener(PollDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onMediaButtonClick(view);
    }
}
