/*
 * Click listener bound to one PlotResponse at construction. Each click passes that plot and the
 * clicked view to the fragment's onShareClick, so every plot gets its own listener.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

import com.th.briefcase.ui.article.dto.plot.PlotResponse;

final class PlotResponseClickListener implements View.OnClickListener {
    private final PlotDetailsFragment fragment;
    private final PlotResponse plot;

    PlotResponseClickListener(PlotDetailsFragment fragment, PlotResponse plot) {
        this.fragment = fragment;
        this.plot = plot;
    }

    @Override
    public void onClick(View v) {
        fragment.onShareClick(plot, v);
    }
}
