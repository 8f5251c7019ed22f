/*
 * Success consumer for the cities request that casts each emitted item to BaseResponse and hands
 * it to the presenter's onPlotResponse.
 */
package com.th.briefcase.ui.article.poll;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class PlotSuccessConsumer implements Consumer {
    private final PlotPresenter presenter;

    PlotSuccessConsumer(PlotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object response) {
        presenter.onPlotResponse((BaseResponse) response);
    }
}
