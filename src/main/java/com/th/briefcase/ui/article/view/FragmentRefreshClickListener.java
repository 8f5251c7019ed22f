/*
 * Click listener that routes each click, with the clicked view, to the fragment's
 * onMediaButtonClick and keeps only that fragment.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class FragmentRefreshClickListener implements View.OnClickListener {
    private final ArticleDetailsFragment fragment;

    FragmentRefreshClickListener(ArticleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMediaButtonClick(v);
    }
}
