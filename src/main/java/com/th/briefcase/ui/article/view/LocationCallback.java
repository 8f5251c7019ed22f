/*
 * Callback contract for reporting connection changes, location updates together with GPS state,
 * and a failed location lookup.
 */
package com.th.briefcase.ui.article.view;

import android.location.Location;

public interface LocationCallback {

    public void onConnectionChanged(boolean connected);
    public void onLocationUpdated(boolean gpsOn, Location location);
    public void onLocationFailed();

}
