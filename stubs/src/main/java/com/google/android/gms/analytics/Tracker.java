// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (hits are logged locally, not sent).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            // Logged under "screen", not under the real screen-name hit parameter.
            hit.put("screen", screenName);
        }
        Log.d("GoogleAnalytics", hit.toString());
    }
}
