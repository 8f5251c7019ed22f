/*
 * Checks that a CONNECTIVITY_ACTION broadcast reaches ConnectivityReceiver and that the receiver
 * reports the network state to the listener registered on App. network() sets the shadow
 * ConnectivityManager's active network, sends the broadcast and idles the main looper. The test
 * records every callback and expects exactly false, then true.
 */
package com.th.briefcase.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.th.briefcase.App;
import com.th.briefcase.io.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The manifest receiver tells the screen's listener when the network goes and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Before
    public void backend() {
        // ApiClient reads its base URL once per class loader, so the stand-in comes first.
        TestBackend.start();
    }

    /**
     * The caller's next line runs only after the receiver has handled the change, since the looper
     * is idled before returning.
     */
    private static void network(boolean connected) {
        App app = (App) RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no network at all; otherwise the shadow reports a connected
        // Wi-Fi NetworkInfo.
        shadowOf(manager).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper; without idling, the listener would not
        // have been called yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenerHearsTheNetworkGoAndComeBack() {
        final List<Boolean> heard = new ArrayList<>();
        ((App) RuntimeEnvironment.getApplication()).setConnectivityListener(new ConnectivityReceiver.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean networkStatus) {
                heard.add(networkStatus);
            }
        });

        network(false);
        // isNetworkAvailable reads the same shadowed state that the receiver saw, so it agrees
        // with the false just delivered.
        assertEquals(false, ConnectivityReceiver.isNetworkAvailable());
        network(true);

        // List equality checks both order and count: exactly one false, then one true, with no
        // repeated callbacks.
        assertEquals(Arrays.asList(false, true), heard);
    }
}
