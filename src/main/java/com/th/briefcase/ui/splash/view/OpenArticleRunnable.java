/*
 * Deferred call to SplashActivity.routeToContent that keeps the content id, content type, archive
 * date and source label that openContentOrDelay received. openContentOrDelay posts it while the
 * splash window is still open, so running it repeats the same time check with the same arguments.
 */
package com.th.briefcase.ui.splash.view;

import com.th.briefcase.utils.AppConstants;

final class OpenArticleRunnable
        implements Runnable {
    private final SplashActivity activity;
    private final String contentId;
    private final AppConstants.ContentSource accessType;
    private final String date;
    private final String accessSource;

    OpenArticleRunnable(SplashActivity activity, String contentId, AppConstants.ContentSource accessType, String date, String accessSource) {
        this.activity = activity;
        this.contentId = contentId;
        this.accessType = accessType;
        this.date = date;
        this.accessSource = accessSource;
    }

    @Override
    public void run() {
        activity.routeToContent(contentId, accessType, date, accessSource);
    }
}
