package com.th.briefcase.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives Play's "purchases updated" broadcast and tells its listener, which queries the
 * inventory again.
 */
public class PurchaseBroadcastReceiver extends BroadcastReceiver {

    public interface Listener {
        void onBroadcastReceived();
    }

    private final Listener listener;

    public PurchaseBroadcastReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBroadcastReceived();
        }
    }
}
