package com.th.briefcase.ui.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.BriefcaseUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import okio.ByteString;

/**
 * What the start-up, get-access and home tests share: a reader on the backend stand-in, the
 * phone going offline, and running the main looper while network answers arrive.
 */
public final class StartFlow {

    public static final String APP_KEY = "dGnfnLbaGGK6EhWrIMWdAGDjDUGhRNx=";

    private StartFlow() {
    }

    /** A reader signed up on the backend (with a paid plan when asked), stored as the app's user. */
    public static String signIn(boolean subscribed) {
        TestBackend.start();
        String email = "reader" + System.nanoTime() + "@example.com";
        String token = ByteString.encodeUtf8(email + ":uid-1").base64();
        BriefcaseUtils.saveCredentials(token, APP_KEY);
        ApiClient.getService().signUp(new SignUpInput("Asha", "EMAIL", "device-1", "Android", "9876543210", "110001", "India")).blockingGet();
        if (subscribed) {
            BackendServer.grantPlan(email, "2");
        }
        BriefcaseUtils.saveCredentials(null, token);
        User user = ApiClient.getService().getUser(true).blockingGet().getResponse();
        user.setAccessToken("uid-1");
        BriefcaseUtils.saveUserSession(user);
        return email;
    }

    /** The day's article ids, as the backend lists them. */
    public static ArrayList<String> articleIds(String date) {
        BriefcaseUtils.resetSessionToken();
        HomeResponse home = ApiClient.getService().getHomeData(null, date).blockingGet().getResponse();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < home.getArticles().size(); i++) {
            ids.add(home.getArticles().get(i).getArticleId());
        }
        return ids;
    }

    public static void offline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, pausing for the backend, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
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
