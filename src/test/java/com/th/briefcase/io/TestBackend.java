package com.th.briefcase.io;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.BriefcaseUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okio.ByteString;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs: backend.BackendServer) once per class loader and points
 * ApiClient at it. Call it before anything touches ApiClient, e.g. in @Before or @BeforeClass.
 * Also the steps every area's tests share: an account on the backend, a signed-in reader, the
 * day's article ids, and running the main looper (bounded) while network answers arrive.
 */
public final class TestBackend {

    /** The app's own Authorization key (BriefcaseUtils.DEFAULT_AUTH_KEY), as a sign-up sends it. */
    public static final String APP_KEY = "dGnfnLbaGGK6EhWrIMWdAGDjDUGhRNx=";

    private static String baseUrl;

    private TestBackend() {
    }

    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                baseUrl = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("briefcase.baseUrl", baseUrl);
        }
        return baseUrl;
    }

    /** Signs this email up on the backend as LoginPresenter does (with a paid plan when asked). */
    public static void register(String email, String uid, boolean subscribed) {
        start();
        BriefcaseUtils.saveCredentials(ByteString.encodeUtf8(email + ":" + uid).base64(), APP_KEY);
        ApiClient.getService().signUp(new SignUpInput("Asha", "EMAIL", "device-1", "Android", "9876543210", "110001", "India")).blockingGet();
        if (subscribed) {
            BackendServer.grantPlan(email, "2");
        }
    }

    /**
     * A reader registered on the backend and stored as the app's signed-in user, as a sign-in
     * stores it; returns the user as the backend sent it.
     */
    public static User signIn(String prefix, boolean subscribed) {
        return signIn(prefix, subscribed, "uid-1");
    }

    /** As signIn, with this sign-in token (uid). */
    public static User signIn(String prefix, boolean subscribed, String uid) {
        String email = prefix + System.nanoTime() + "@example.com";
        register(email, uid, subscribed);
        BriefcaseUtils.saveCredentials(null, ByteString.encodeUtf8(email + ":" + uid).base64());
        User user = ApiClient.getService().getUser(true).blockingGet().getResponse();
        user.setAccessToken(uid);
        BriefcaseUtils.saveUserSession(user);
        if (subscribed) {
            assertTrue(BriefcaseUtils.isSubscribed());
        }
        return user;
    }

    /** The day's article ids, as the home feed lists them (with the stored user's credentials). */
    public static ArrayList<String> articleIds(String date) {
        BriefcaseUtils.setPlanCredentials();
        HomeResponse home = ApiClient.getService().getHomeData(null, date).blockingGet().getResponse();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < home.getArticles().size(); i++) {
            ids.add(home.getArticles().get(i).getArticleId());
        }
        return ids;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, pausing for the backend, until the condition holds (bounded). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the main looper (with pauses for the backend) until the screen of this class is started. */
    public static Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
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
        fail("not started: " + screen.getSimpleName() + "; started instead: " + seen + "; last toast: " + ShadowToast.getTextOfLatestToast());
        return null;
    }
}
