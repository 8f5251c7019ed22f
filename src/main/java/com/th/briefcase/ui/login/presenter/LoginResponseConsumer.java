/*
 * RxJava subscriber that passes each BaseResponse it receives straight to
 * LoginPresenter.forwardLoginSuccess; it does no filtering or checking of the response.
 */
package com.th.briefcase.ui.login.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class LoginResponseConsumer implements Consumer<BaseResponse> {
    private final LoginPresenter presenter;

    LoginResponseConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResponse baseResponse) {
        presenter.forwardLoginSuccess(baseResponse);
    }
}
