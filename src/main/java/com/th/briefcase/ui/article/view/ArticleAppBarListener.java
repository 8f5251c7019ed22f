/*
 * Receives app bar offset changes and hands each one to the activity's updateHeaderStyle. With it
 * go the toolbar, dismiss action, header image and title captured at construction, so all the
 * styling logic lives in the activity. The listener keeps no state beyond those references.
 */
package com.th.briefcase.ui.article.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.th.briefcase.utils.AppConstants;

final class ArticleAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    private final ArticleDetailsActivity activity;
    private final Toolbar toolbar;
    private final AppConstants.DismissAction dismissAction;
    private final ImageView headerImage;
    private final TextView headerTitle;

    ArticleAppBarListener(ArticleDetailsActivity activity, Toolbar toolbar, AppConstants.DismissAction dismissAction, ImageView headerImage,
                          TextView headerTitle) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.dismissAction = dismissAction;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
    }

    /**
     * AppBarLayout reports 0 when the bar is fully expanded and more negative values as it
     * collapses; the value is passed through unchanged.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.updateHeaderStyle(toolbar, dismissAction, headerImage, headerTitle, appBarLayout, verticalOffset);
    }
}
