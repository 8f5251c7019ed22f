package com.th.briefcase.ui.article.view;

import android.view.View;

/**
 * Click listener that routes each click, with the clicked view, to the fragment's onReloadClick
 * and keeps only that fragment.
 */
final class FragmentBackClickListener implements View.OnClickListener {
    private final ArticleDetailsFragment fragment;

    FragmentBackClickListener(ArticleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onReloadClick(v);
    }
}
