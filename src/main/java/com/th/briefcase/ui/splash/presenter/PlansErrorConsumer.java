/*
 * Forwards an error from the plans request made without an email to
 * SplashPresenter.onPlansFailure.
 */
package com.th.briefcase.ui.splash.presenter;

final class PlansErrorConsumer implements io.reactivex.functions.Consumer {
    private final SplashPresenter presenter;

    PlansErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // RxJava passes only Throwables to error consumers, so this cast holds.
        Throwable throwable = (Throwable) obj;
        presenter.onPlansFailure(throwable);
    }
}
