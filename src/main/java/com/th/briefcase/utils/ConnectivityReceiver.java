/*
 * Reports network connectivity: isNetworkAvailable checks on demand through the application
 * context, and onReceive forwards each connectivity broadcast to a single static listener.
 */
package com.th.briefcase.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.th.briefcase.App;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * A single static slot, so setting it replaces the previous listener; while it is null,
     * broadcasts are received but not forwarded.
     */
    public static NetworkListener listener;

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)
                        App.getInstance().getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        boolean isNetworkConnected =
                activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
        if (listener != null) {
            listener.onNetworkChanged(isNetworkConnected);
        }
    }

    public interface NetworkListener {

        public void onNetworkChanged(boolean networkStatus);
    }
}
