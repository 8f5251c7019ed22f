package com.th.briefcase.ui.splash.presenter;

/**
 * Casts the emitted object to Throwable and hands it to onUserFailure.
 */
final class UserErrorConsumer implements io.reactivex.c.d_2 {
    private final SplashPresenter presenter;

    UserErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object obj) {
        Throwable throwable = (Throwable) obj;
        presenter.onUserFailure(throwable);
    }
}
