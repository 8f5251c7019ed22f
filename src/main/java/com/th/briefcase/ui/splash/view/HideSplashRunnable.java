/*
 * Runnable that calls getPassword on SplashActivity, which opens the home screen with directOpen
 * false.
 */
package com.th.briefcase.ui.splash.view;

final class HideSplashRunnable
        implements Runnable {
    private final SplashActivity activity;

    HideSplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getPassword();
    }
}
