/*
 * Click listener carrying one ContentSource chosen at construction. Each click passes that source
 * and the clicked view to the activity's trackBackClick, so the activity knows which source was
 * tapped.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

import com.th.briefcase.utils.AppConstants;

final class ArticleItemClickListener implements View.OnClickListener {
    private final ArticleDetailsActivity activity;
    private final AppConstants.ContentSource item;

    ArticleItemClickListener(ArticleDetailsActivity activity, AppConstants.ContentSource item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.trackBackClick(item, v);
    }
}
