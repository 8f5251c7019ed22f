/*
 * RxJava success consumer for the providers request; it casts each emitted item to BaseResponse
 * and passes it to MyDetailsPresenter.onProvidersLoaded for parsing.
 */
package com.th.briefcase.ui.mydetails.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class ProvidersSuccessHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    ProvidersSuccessHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onProvidersLoaded((BaseResponse) t);
    }
}
