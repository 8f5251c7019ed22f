package com.th.briefcase.ui.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * What the start-up, get-access and home tests share beyond TestBackend: the phone going offline,
 * and letting the splash's minimum time pass.
 */
public final class StartFlow {

    private StartFlow() {
    }

    public static void offline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Lets time pass (delayed posts fall due) until a screen is started; returns its intent. The
     * splash measures its minimum time on the wall clock, so this waits in real time too.
     */
    public static Intent awaitStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }
}
