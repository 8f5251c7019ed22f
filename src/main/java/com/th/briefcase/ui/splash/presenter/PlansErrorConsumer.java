package com.th.briefcase.ui.splash.presenter;

/**
 * Casts the emitted object to Throwable and hands it to onPlansFailure.
 */
final class PlansErrorConsumer implements io.reactivex.c.d_2 {
    private final SplashPresenter presenter;

    PlansErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object obj) {
        Throwable throwable = (Throwable) obj;
        presenter.onPlansFailure(throwable);
    }
}
