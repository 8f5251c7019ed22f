// Stand-in for MoEngage's com.moe.pushlibrary.MoEHelper (user engagement analytics): it keeps the
// user's attributes in memory and logs events locally; nothing is sent.
package com.moe.pushlibrary;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MoEHelper {

    private static MoEHelper instance;

    private final Map<String, Object> userAttributes = new HashMap<>();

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

    public void setUniqueId(String uniqueId) {
        setUserAttribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public void logoutUser() {
        synchronized (userAttributes) {
            userAttributes.clear();
        }
    }

    public void trackEvent(String action, JSONObject attributes) {
        Log.d("MoEHelper", action + " " + attributes);
    }

    public void setFullName(String fullName) {
        setUserAttribute("USER_ATTRIBUTE_USER_NAME", fullName);
    }

    public void setEmail(String email) {
        setUserAttribute("USER_ATTRIBUTE_USER_EMAIL", email);
    }

    public void setNumber(String number) {
        setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", number);
    }

    public void setUserAttribute(String name, String value) {
        putAttribute(name, value);
    }

    public void setUserAttribute(String name, boolean value) {
        putAttribute(name, value);
    }

    public void setUserAttribute(String name, Date value) {
        putAttribute(name, value);
    }

    public void setExistingUser(boolean existing) {
        setUserAttribute("USER_ATTRIBUTE_EXISTING_USER", existing);
    }

    private void putAttribute(String name, Object value) {
        synchronized (userAttributes) {
            userAttributes.put(name, value);
        }
    }
}
