/*
 * Forwards the home-data response to SplashPresenter.onHomeSuccess.
 */
package com.th.briefcase.ui.splash.presenter;

import com.th.briefcase.io.BaseResponse;

final class HomeSuccessConsumer implements io.reactivex.functions.Consumer {
    private final SplashPresenter presenter;

    HomeSuccessConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // Any item that is not a BaseResponse fails here with ClassCastException.
        BaseResponse baseResponse = (BaseResponse) obj;
        presenter.onHomeSuccess(baseResponse);
    }
}
