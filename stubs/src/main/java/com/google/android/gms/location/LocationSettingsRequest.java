// Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsRequest
// (the location requests whose settings are to be checked).
package com.google.android.gms.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests and alwaysShow are stored but never read by the check.
 */
public final class LocationSettingsRequest {

    private final List<LocationRequest> requests;
    private final boolean alwaysShow;
    private Context context;

    private LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
    }

    Context getContext() {
        return context;
    }

    /**
     * Mutates this request; the check reads this context.
     */
    LocationSettingsRequest withContext(Context context) {
        this.context = context;
        return this;
    }

    public static final class Builder {

        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            this.alwaysShow = show;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests), alwaysShow);
        }
    }
}
