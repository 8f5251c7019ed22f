/*
 * Forwards the response of the plans request made with the user's email to
 * SplashPresenter.onPlansSuccess.
 */
package com.th.briefcase.ui.splash.presenter;

import com.th.briefcase.io.BaseResponse;

final class PlansEmailSuccessConsumer implements io.reactivex.functions.Consumer {
    private final SplashPresenter presenter;

    PlansEmailSuccessConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // Any item that is not a BaseResponse fails here with ClassCastException.
        BaseResponse baseResponse = (BaseResponse) obj;
        presenter.onPlansSuccess(baseResponse);
    }
}
