/*
 * Posted with a one-second delay by SplashPresenter to make the next home-data attempt.
 */
package com.th.briefcase.ui.splash.presenter;

final class RetryTask implements Runnable {
    private final SplashPresenter presenter;

    RetryTask(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.retryHomeData();
    }
}
