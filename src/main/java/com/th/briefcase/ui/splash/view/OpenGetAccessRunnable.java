/*
 * Deferred call to SplashActivity.forwardToGetAccess, posted by openGetAccess while the six-second
 * splash window is still open. It stores the id list reference itself, so openGetAccess rebuilds
 * its pending intent from the same list and the same other four values.
 */
package com.th.briefcase.ui.splash.view;

import com.th.briefcase.utils.AppConstants;

import java.util.ArrayList;

final class OpenGetAccessRunnable
        implements Runnable {
    private final SplashActivity activity;
    private final String contentId;
    private final ArrayList contentIds;
    private final AppConstants.ContentSource accessType;
    private final String date;
    private final String accessSource;

    OpenGetAccessRunnable(SplashActivity activity, String contentId, ArrayList contentIds, AppConstants.ContentSource accessType, String date, String accessSource) {
        this.activity = activity;
        this.contentId = contentId;
        this.contentIds = contentIds;
        this.accessType = accessType;
        this.date = date;
        this.accessSource = accessSource;
    }

    @Override
    public void run() {
        activity.forwardToGetAccess(contentId, contentIds, accessType, date, accessSource);
    }
}
