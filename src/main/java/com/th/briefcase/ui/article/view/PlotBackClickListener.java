/*
 * Click listener that passes every click, with the clicked view, to the fragment's
 * onShareUnavailableClick and holds only that fragment.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class PlotBackClickListener implements View.OnClickListener {
    private final PlotDetailsFragment fragment;

    PlotBackClickListener(PlotDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onShareUnavailableClick(v);
    }
}
