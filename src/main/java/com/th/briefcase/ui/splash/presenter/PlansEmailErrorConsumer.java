/*
 * Forwards an error from the plans request made with the user's email to
 * SplashPresenter.onPlansFailure.
 */
package com.th.briefcase.ui.splash.presenter;

final class PlansEmailErrorConsumer implements io.reactivex.functions.Consumer {
    private final SplashPresenter presenter;

    PlansEmailErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // RxJava passes only Throwables to error consumers, so this cast holds.
        Throwable throwable = (Throwable) obj;
        presenter.onPlansFailure(throwable);
    }
}
