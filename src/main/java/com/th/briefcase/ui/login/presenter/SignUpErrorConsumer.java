/*
 * RxJava error subscriber that forwards each Throwable it receives to
 * LoginPresenter.forwardSignUpError and does no handling of its own.
 */
package com.th.briefcase.ui.login.presenter;

import io.reactivex.functions.Consumer;

final class SignUpErrorConsumer implements Consumer<Throwable> {
    private final LoginPresenter presenter;

    SignUpErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.forwardSignUpError(throwable);
    }
}
