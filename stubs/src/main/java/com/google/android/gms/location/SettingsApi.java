// Stand-in for Google Play services' com.google.android.gms.location.SettingsApi
// (checks whether the device's location settings meet a request; here from Android's LocationManager).
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;

public class SettingsApi {

    SettingsApi() {
    }

    /**
     * The result is delivered on the main thread.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      final LocationSettingsRequest request) {
        return new PendingResult<LocationSettingsResult>() {
            @Override
            public void setResultCallback(final ResultCallback<? super LocationSettingsResult> callback) {
                final LocationSettingsResult result = LocationSettingsResult.check(request.withContext(client.getContext()));
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        };
    }
}
