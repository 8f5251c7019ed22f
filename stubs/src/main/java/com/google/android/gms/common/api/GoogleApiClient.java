// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient
// (a client of Play services APIs; here it connects at once, on the main thread, without Play services).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private int state = DISCONNECTED;
    private Context context;

    GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        connectionCallbacks.addAll(callbacks);
    }

    /** Connects; the registered callbacks hear onConnected on the main thread. */
    public void connect() {
        if (state != DISCONNECTED) {
            return;
        }
        state = CONNECTING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != CONNECTING) {
                    return;
                }
                state = CONNECTED;
                for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    /** Disconnects; a connect still pending is dropped. */
    public void disconnect() {
        state = DISCONNECTED;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    /** Registers callbacks; when already connected they hear onConnected at once (posted). */
    public void registerConnectionCallbacks(final ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
        if (state == CONNECTED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == CONNECTED) {
                        callbacks.onConnected(null);
                    }
                }
            });
        }
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private boolean autoManage;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The client is connected for the activity as soon as it is built. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // The activity and listener are ignored, so the client is not disconnected when the
            // activity stops and failures never reach the listener, unlike Play services'
            // auto-manage.
            autoManage = true;
            return this;
        }

        /**
         * The API and its options are not recorded, unlike Play services, where only added APIs
         * can be used through the client.
         */
        public Builder addApi(Api<?> api) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(connectionCallbacks);
            client.context = context;
            if (autoManage) {
                client.connect();
            }
            return client;
        }
    }
}
