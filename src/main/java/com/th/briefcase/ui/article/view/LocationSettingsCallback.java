/*
 * Receives the result of a location settings request and passes it to the activity's
 * onLocationResult. The activity decides what to do with the settings state.
 */
package com.th.briefcase.ui.article.view;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

final class LocationSettingsCallback implements ResultCallback {
    private final ArticleDetailsActivity activity;

    LocationSettingsCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result locationSettingsResult) {
        activity.onLocationResult((LocationSettingsResult) locationSettingsResult);
    }
}
