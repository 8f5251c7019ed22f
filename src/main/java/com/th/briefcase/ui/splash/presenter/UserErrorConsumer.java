package com.th.briefcase.ui.splash.presenter;

/**
 * Casts the emitted object to Throwable and hands it to onUserFailure.
 */
final class UserErrorConsumer implements io.reactivex.functions.Consumer {
    private final SplashPresenter presenter;

    UserErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        presenter.onUserFailure(throwable);
    }
}
