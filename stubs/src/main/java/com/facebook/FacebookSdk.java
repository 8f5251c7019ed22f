// Stand-in for com.facebook.FacebookSdk (Facebook SDK's set-up): sdkInitialize(context) keeps the application
// context, getApplicationContext() gives it back.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
