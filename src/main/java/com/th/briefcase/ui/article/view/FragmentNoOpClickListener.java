/*
 * Shared stateless listener whose clicks go to the static ArticleDetailsFragment.onHelpClick, so
 * it holds no fragment.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class FragmentNoOpClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new FragmentNoOpClickListener();

    private FragmentNoOpClickListener() {}

    @Override
    public void onClick(View v) {
        ArticleDetailsFragment.onHelpClick(v);
    }
}
