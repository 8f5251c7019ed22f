/*
 * RxJava subscriber that sends each BaseResponse to LoginPresenter.forwardLoginSuccess. It behaves
 * exactly like LoginResponseConsumer.
 */
package com.th.briefcase.ui.login.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class ExistingUserResponseConsumer implements Consumer<BaseResponse> {
    private final LoginPresenter presenter;

    ExistingUserResponseConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResponse baseResponse) {
        presenter.forwardLoginSuccess(baseResponse);
    }
}
