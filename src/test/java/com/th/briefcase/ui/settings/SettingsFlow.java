package com.th.briefcase.ui.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.BriefcaseUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the settings, plans and payment tests: the session refreshed from the backend
 * stand-in, and waiting on the main looper with its clock running (payment retries are delayed
 * posts), which TestBackend.waitFor does not advance.
 */
public final class SettingsFlow {

    private SettingsFlow() {
    }

    /** TestBackend.signIn with a token of its own for each reader. */
    public static User signIn(String prefix, boolean subscribed) {
        return TestBackend.signIn(prefix, subscribed, "uid-" + System.nanoTime());
    }

    /** The signed-in user as the backend now has it. */
    public static void refreshSession() {
        String token = User.getCurrentUser().getAccessToken();
        BriefcaseUtils.setDefaultCredentials();
        User user = ApiClient.getService().getUser().blockingGet().getResponse();
        user.setAccessToken(token);
        BriefcaseUtils.saveUserSession(user);
    }

    /** Runs the main looper (its clock too), pausing for the backend, until the condition holds. */
    public static void await(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Whether a service of this class was started (drains the started-services list). */
    public static boolean startedService(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        boolean started = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            started |= next.getComponent() != null && next.getComponent().getClassName().equals(service.getName());
        }
        return started;
    }
}
