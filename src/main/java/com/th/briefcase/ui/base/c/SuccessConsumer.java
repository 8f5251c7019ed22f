/*
 * Used by subscribe as its success callback, casting the raw item to BaseResponse and passing it
 * to BasePresenter.handleResponse.
 */
package com.th.briefcase.ui.base.c;

import io.reactivex.functions.Consumer;

import com.th.briefcase.io.BaseResponse;

final class SuccessConsumer implements Consumer {
    private final BasePresenter presenter;

    SuccessConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object response) {
        presenter.handleResponse((BaseResponse) response);
    }
}
