/*
 * Error consumer for the cities request that casts each received object to Throwable and passes it
 * to the presenter's onPlotError.
 */
package com.th.briefcase.ui.article.poll;

import io.reactivex.functions.Consumer;

final class PlotErrorConsumer implements Consumer {
    private final PlotPresenter presenter;

    PlotErrorConsumer(PlotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object response) {
        presenter.onPlotError((Throwable) response);
    }
}
