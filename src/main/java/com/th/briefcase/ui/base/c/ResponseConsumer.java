package com.th.briefcase.ui.base.c;

import com.th.briefcase.io.BaseResponse;

/**
 * Same routing as SuccessConsumer, used for the last-seen status request.
 */
final class ResponseConsumer implements io.reactivex.c.d_2 {
    private final BasePresenter presenter;

    ResponseConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object response) {
        presenter.handleResponse((BaseResponse) response);
    }
}
