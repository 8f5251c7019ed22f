/*
 * RxJava error subscriber that passes every Throwable it receives to
 * LoginPresenter.forwardProvidersError and leaves all handling of the failure to the presenter.
 */
package com.th.briefcase.ui.login.presenter;

import io.reactivex.functions.Consumer;

final class ProvidersErrorConsumer implements Consumer<Throwable> {
    private final LoginPresenter presenter;

    ProvidersErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.forwardProvidersError(throwable);
    }
}
