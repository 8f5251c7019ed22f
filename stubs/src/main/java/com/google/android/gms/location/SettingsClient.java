// Stand-in for Google Play services' com.google.android.gms.location.SettingsClient
// (checks the device's location settings for an activity; here from Android's LocationManager).
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Activity activity;

    SettingsClient(Activity activity) {
        this.activity = activity;
    }

    public Task<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.forResult(LocationSettingsResult.check(request.withContext(activity)));
    }
}
