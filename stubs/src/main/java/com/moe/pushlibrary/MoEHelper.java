// Stand-in for MoEngage's com.moe.pushlibrary.MoEHelper (user engagement analytics): it takes the
// calls and sends nothing.
package com.moe.pushlibrary;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Date;

public class MoEHelper {

    private static MoEHelper instance;

    private MoEHelper() {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void autoIntegrate(Application application) {
    }

    /**
     * Only writes the event to the debug log, unlike MoEngage, which records the event for its
     * analytics.
     */
    public void trackEvent(String action, JSONObject attributes) {
        Log.d("MoEHelper", action + " " + attributes);
    }

    public void setEmail(String value) {
    }

    public void setUserAttribute(String name, String value) {
    }

    public void setUserAttribute(String name, boolean value) {
    }

    public void setUserAttribute(String name, Date value) {
    }

    public void setFullName(String value) {
    }

    public void setExistingUser(boolean value) {
    }

    public void setUniqueId(String value) {
    }

    public void logoutUser() {
    }

    public void setNumber(String value) {
    }
}
