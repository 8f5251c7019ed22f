/*
 * Runnable that, when run, asks the held article activity to reorder its pages, so the reorder can
 * be posted for later.
 */
package com.th.briefcase.ui.article.view;

final class ArticleRefreshRunnable implements Runnable {

    private final ArticleDetailsActivity activity;

    ArticleRefreshRunnable(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.reorderPages();
    }
}
