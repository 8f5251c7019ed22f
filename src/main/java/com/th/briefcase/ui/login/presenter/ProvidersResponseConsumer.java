package com.th.briefcase.ui.login.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Sends the getProviders response to the presenter, which decides between sign-up, fetching the
 * user and My details.
 */
final class ProvidersResponseConsumer implements Consumer<BaseResponse> {
    private final LoginPresenter presenter;

    ProvidersResponseConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResponse baseResponse) {
        presenter.forwardProvidersSuccess(baseResponse);
    }
}
