/*
 * Click listener that forwards each click, with the clicked view, to the activity's
 * onPreviousClick and keeps only the activity reference.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class ArticleShareClickListener implements View.OnClickListener {
    private final ArticleDetailsActivity activity;

    ArticleShareClickListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPreviousClick(v);
    }
}
