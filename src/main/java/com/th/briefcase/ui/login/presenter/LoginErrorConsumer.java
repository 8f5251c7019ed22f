/*
 * RxJava error subscriber that hands each Throwable it receives to
 * LoginPresenter.forwardLoginError and does no handling itself.
 */
package com.th.briefcase.ui.login.presenter;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer implements Consumer<Throwable> {
    private final LoginPresenter presenter;

    LoginErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.forwardLoginError(throwable);
    }
}
