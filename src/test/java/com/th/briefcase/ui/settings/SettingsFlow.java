package com.th.briefcase.ui.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.BriefcaseUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okio.ByteString;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the settings, plans and payment tests: a signed-in user known to the backend
 * stand-in, and waiting on the main looper for network results.
 */
public final class SettingsFlow {

    private static final String DEFAULT_AUTH_KEY = "dGnfnLbaGGK6EhWrIMWdAGDjDUGhRNx=";

    private SettingsFlow() {
    }

    /** Backend stand-in up; call first in @Before. */
    public static void reset() {
        TestBackend.start();
    }

    /**
     * Registers a user with the backend stand-in and stores the session as a sign-in does; returns
     * the user as the backend sent it.
     */
    public static User signIn(String prefix, boolean subscribed) {
        String email = prefix + System.nanoTime() + "@example.com";
        String uid = "uid-" + System.nanoTime();
        BriefcaseUtils.saveCredentials(ByteString.encodeUtf8(email + ":" + uid).base64(), DEFAULT_AUTH_KEY);
        ApiClient.getService().signUp(new SignUpInput("Asha", "EMAIL", "device-1", "Android", "9876543210", "110001", "India")).blockingGet();
        if (subscribed) {
            BackendServer.grantPlan(email, "2");
        }
        BriefcaseUtils.saveCredentials(null, ByteString.encodeUtf8(email + ":" + uid).base64());
        User user = ApiClient.getService().getUser().blockingGet().getResponse();
        user.setAccessToken(uid);
        BriefcaseUtils.saveUserSession(user);
        return user;
    }

    /** The signed-in user as the backend now has it. */
    public static void refreshSession() {
        String token = User.getCurrentUser().getAccessToken();
        BriefcaseUtils.setDefaultCredentials();
        User user = ApiClient.getService().getUser().blockingGet().getResponse();
        user.setAccessToken(token);
        BriefcaseUtils.saveUserSession(user);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Runs the main looper until a screen of this class is started; returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
                seen.add(next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction());
            }
            Thread.sleep(25);
        }
        fail("not started: " + screen.getSimpleName() + "; started instead: " + seen);
        return null;
    }
}
