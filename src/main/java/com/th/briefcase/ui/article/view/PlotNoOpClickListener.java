/*
 * Shared stateless listener whose clicks go to the static PlotDetailsFragment.onPlaceholderClick,
 * so it needs no fragment reference.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class PlotNoOpClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new PlotNoOpClickListener();

    private PlotNoOpClickListener() {}

    @Override
    public void onClick(View v) {
        PlotDetailsFragment.onPlaceholderClick(v);
    }
}
