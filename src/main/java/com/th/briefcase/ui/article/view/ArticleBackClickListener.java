/*
 * Click listener that forwards every click, with the clicked view, to the activity's onNextClick
 * and holds no state beyond that activity.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class ArticleBackClickListener implements View.OnClickListener {
    private final ArticleDetailsActivity activity;

    ArticleBackClickListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick(v);
    }
}
