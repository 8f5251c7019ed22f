/*
 * Runnable posted from SplashActivity.onResume that calls getAccessPendingIntent, which loads the
 * splash animation into the image view.
 */
package com.th.briefcase.ui.splash.view;

final class LoadSplashGifRunnable
        implements Runnable {
    private final SplashActivity activity;

    LoadSplashGifRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getAccessPendingIntent();
    }
}
