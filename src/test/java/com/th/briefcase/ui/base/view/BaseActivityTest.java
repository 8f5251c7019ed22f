/*
 * Robolectric tests of the screen chrome that BaseActivity gives every screen, using TestScreen, a
 * minimal subclass. TestScreen appends each hook's name to calls and counts status responses, so a
 * test can click views and compare the recorded string. Each test starts TestBackend first. The
 * refresh and ping tests build the screen and then poll with idleUntil until the asynchronous
 * backend answer has changed stored state or the counter.
 */
package com.th.briefcase.ui.base.view;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared screen chrome of BaseActivity, on a minimal screen built on it: toolbar buttons,
 * snackbar actions, the daily user refresh on resume and the last-seen ping on coming to the
 * foreground (against the backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen built on BaseActivity that records which of its hooks ran. */
    public static class TestScreen extends BaseActivity {
        /**
         * Each hook appends its name and a space, so the string records both which hooks ran and
         * in what order.
         */
        final StringBuilder calls = new StringBuilder();
        /**
         * Counts onStatusSent calls, which show that the last-seen ping got an answer.
         */
        int statusSent;

        @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflates real content and sets a title so that the toolbar and header views exist to
            // click.
            inflateContent(R.layout.fragment_base);
            setTitleText("Title");
        }

        @Override protected void onLogoClick() { calls.append("logo "); }
        @Override public void onSkipClick() { calls.append("skip "); }
        @Override public void onSignOutClick() { calls.append("signOut "); }
        @Override public void onTitleClick() { calls.append("title "); }
        @Override public void onDoneClick() { calls.append("done "); }
        @Override public void onSnackbarHidden() { calls.append("retry "); }
        @Override public void onSnackbarDismissed() { calls.append("settings "); }

        @Override public <T> void onStatusSent(BaseResponse<T> response) {
            // Calls super first so that the base handling still runs before the call is counted.
            super.onStatusSent(response);
            statusSent++;
        }
    }

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and stops early once done
        // is true. It does not fail by itself; the caller's assertion after it does.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs any work posted by the final response.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(Application app) {
        // Reading the next started activity also removes it, so each call sees only the newest
        // start; it returns null when nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void toolbarButtonsReachTheirHandlers() {
        TestScreen screen = Robolectric.buildActivity(TestScreen.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Drains any start made during setup, so that the next call sees only the settings click.
        startedClass(app);

        screen.findViewById(R.id.settingButton).performClick();
        assertEquals("com.th.briefcase.ui.settings.view.SettingsActivity", startedClass(app));
        screen.findViewById(R.id.signUpButton).performClick();
        assertEquals("com.th.briefcase.ui.login.view2.LoginActivity", startedClass(app));

        // These five buttons only reach their hooks, and the clicks happen in the order the
        // expected string lists them.
        for (int id : new int[]{R.id.logo, R.id.skipButton, R.id.signOutButton, R.id.tvHeaderCenterTitle, R.id.doneButton}) {
            screen.findViewById(id).performClick();
        }
        assertEquals("logo skip signOut title done ", screen.calls.toString());

        // The media button plays the video whose URL the screen handed over.
        screen.loadHeaderImage(TestBackend.start() + "images/none.png");
        screen.showVideoButton("https://www.youtube.com/watch?v=abc123");
        screen.findViewById(R.id.media_button).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("com.th.briefcase.ui.youtubeplayer.YouTubePlayerActivity", player.getComponent().getClassName());
        // Only the v parameter of the watch URL is passed to the player, under this extra key.
        assertEquals("abc123", player.getStringExtra("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY"));

        screen.findViewById(R.id.back_btn).performClick();
        // The back button finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tryAgainRetriesAndSettingsOpensSettings() {
        TestScreen screen = Robolectric.buildActivity(TestScreen.class).setup().get();

        // The error snackbar's action reaches onSnackbarHidden; the test idles so that the
        // snackbar is shown before its action is clicked.
        screen.showError("Could not load", "Try again");
        shadowOf(Looper.getMainLooper()).idle();
        screen.snackbar.getView().findViewById(R.id.snackbar_action).performClick();
        assertEquals("retry ", screen.calls.toString());

        // The info snackbar's action reaches onSnackbarDismissed, appended after the earlier
        // retry.
        screen.showInfo("No connection", "Settings");
        shadowOf(Looper.getMainLooper()).idle();
        screen.snackbar.getView().findViewById(R.id.snackbar_action).performClick();
        assertEquals("retry settings ", screen.calls.toString());
    }

    @Test
    public void dailyRefreshOnResumeStoresTheUserTheServerSends() throws Exception {
        // A user known to the backend, whose plan was bought elsewhere since the last refresh.
        String email = "base" + System.nanoTime() + "@example.com";
        // The first credential is the Base64 of email:uid-1.
        BriefcaseUtils.saveCredentials(ByteString.encodeUtf8(email + ":uid-1").base64(), "dGpzmYhoBIM6KtQdXZYrIKMdBPRlVOm=");
        ApiClient.getService().signUp(new SignUpInput("Asha", "EMAIL", "device-1", "Android", "", "", "India")).blockingGet();
        BackendServer.grantPlan(email, "2");
        BriefcaseUtils.saveUserSession(new User("Asha", email, "", "India", "", "uid-1"));
        // Precondition: the stored session is not subscribed before the screen resumes.
        assertFalse(BriefcaseUtils.isSubscribed());

        Robolectric.buildActivity(TestScreen.class).setup();
        // Resuming the screen starts the daily user call, and the test polls until the stored user
        // turns subscribed.
        idleUntil(() -> BriefcaseUtils.isSubscribed());
        assertTrue(BriefcaseUtils.isSubscribed());
        assertEquals("uid-1", User.getCurrentUser().getAccessToken());
        // After a refresh the user call is no longer due, so it is not repeated on the next
        // resume.
        assertFalse(AppPreferences.isUserCallDue());
    }

    @Test
    public void dailyRefreshAnswered401SignsOut() throws Exception {
        // A logged-in session that the backend answers with 401, as the test name says.
        BriefcaseUtils.saveUserSession(new User("Asha", "gone@example.com", "", "India", "", "revoked"));
        assertTrue(BriefcaseUtils.isLoggedIn());

        Robolectric.buildActivity(TestScreen.class).setup();
        // The refresh ends by clearing the stored user.
        idleUntil(() -> User.getCurrentUser() == null);
        assertNull(User.getCurrentUser());
    }

    @Test
    public void comingToTheForegroundSendsTheLastSeenPing() throws Exception {
        TestScreen screen = Robolectric.buildActivity(TestScreen.class).setup().get();
        // Coming to the foreground once gives exactly one ping answer.
        idleUntil(() -> screen.statusSent == 1);
        assertEquals(1, screen.statusSent);
    }
}
