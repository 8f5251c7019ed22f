/*
 * Forwards an error from the home-data request to SplashPresenter.onHomeFailure.
 */
package com.th.briefcase.ui.splash.presenter;

final class HomeErrorConsumer implements io.reactivex.functions.Consumer {
    private final SplashPresenter presenter;

    HomeErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // RxJava passes only Throwables to error consumers, so this cast holds.
        Throwable throwable = (Throwable) obj;
        presenter.onHomeFailure(throwable);
    }
}
