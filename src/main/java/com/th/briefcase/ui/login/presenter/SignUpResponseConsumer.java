/*
 * RxJava subscriber that passes each BaseResponse it receives unchanged to
 * LoginPresenter.forwardSignUpSuccess, leaving any check of the response to the presenter.
 */
package com.th.briefcase.ui.login.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class SignUpResponseConsumer implements Consumer<BaseResponse> {
    private final LoginPresenter presenter;

    SignUpResponseConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResponse baseResponse) {
        presenter.forwardSignUpSuccess(baseResponse);
    }
}
