/*
 * Click listener tied to one ArticleRelatedItems value given at construction. Each click sends
 * that value and the clicked view to the fragment's onRelatedItemClick, letting one fragment
 * method serve every related item.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

import com.th.briefcase.ui.article.dto.article.ArticleRelatedItems;

final class ArticleRelatedClickListener implements View.OnClickListener {
    private final ArticleDetailsFragment fragment;
    private final ArticleRelatedItems relatedItems;

    ArticleRelatedClickListener(ArticleDetailsFragment fragment, ArticleRelatedItems relatedItems) {
        this.fragment = fragment;
        this.relatedItems = relatedItems;
    }

    @Override
    public void onClick(View v) {
        fragment.onRelatedItemClick(relatedItems, v);
    }
}
