package com.th.briefcase.ui.base.c;

import com.th.briefcase.io.BaseResponse;

/**
 * Sends a successful emission to handleResponse. A value that is not a BaseResponse throws
 * ClassCastException.
 */
final class SuccessConsumer implements io.reactivex.c.d_2 {
    private final BasePresenter presenter;

    SuccessConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object response) {
        presenter.handleResponse((BaseResponse) response);
    }
}
