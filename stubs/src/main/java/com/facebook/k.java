// Stand-in for the Facebook SDK's set-up class, under the name the app calls it (com.facebook.k):
// a(context) keeps the application context, f() gives it back.
package com.facebook;

import android.content.Context;

public final class k {
    private static Context applicationContext;

    private k() {
    }

    public static synchronized void a(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public static synchronized Context f() {
        return applicationContext;
    }
}
