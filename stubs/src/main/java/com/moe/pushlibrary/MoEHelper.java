// Stand-in for MoEngage's com.moe.pushlibrary.MoEHelper (user engagement analytics): it takes the
// calls under the names the app makes them and sends nothing.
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

    public void a(Application application) {
    }

    // Event with its attributes.
    public void a(String action, JSONObject attributes) {
        Log.d("MoEHelper", action + " " + attributes);
    }

    // User attributes.
    public void a(String value) {
    }

    public void a(String name, String value) {
    }

    public void a(String name, boolean value) {
    }

    public void a(String name, Date value) {
    }

    public void b(String value) {
    }

    public void b(boolean value) {
    }

    public void c(String value) {
    }

    public void c() {
    }

    public void d(String value) {
    }
}
