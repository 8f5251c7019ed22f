/*
 * Click listener bound to one ArticleHeader at construction. Each click calls the fragment's
 * shareArticle with that header and the clicked view, so every header needs its own listener
 * instance.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

import com.th.briefcase.ui.article.dto.article.ArticleHeader;

final class ArticleHeaderClickListener implements View.OnClickListener {
    private final ArticleDetailsFragment fragment;
    private final ArticleHeader header;

    ArticleHeaderClickListener(ArticleDetailsFragment fragment, ArticleHeader header) {
        this.fragment = fragment;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        fragment.shareArticle(header, v);
    }
}
