/*
 * Deferred call to SplashActivity.openHomeAfterDelay with the stored directOpen flag. openHome
 * posts it while the six-second splash window is still open.
 */
package com.th.briefcase.ui.splash.view;

final class HomeRedirectRunnable
        implements Runnable {
    private final SplashActivity activity;
    private final boolean directOpen;

    HomeRedirectRunnable(SplashActivity activity, boolean directOpen) {
        this.activity = activity;
        this.directOpen = directOpen;
    }

    @Override
    public void run() {
        activity.openHomeAfterDelay(directOpen);
    }
}
