/*
 * Opens AboutUsActivity, waits for its first page load, then feeds errors directly to its
 * presenter's handleError and checks the snackbar text and what its action does. A
 * SocketTimeoutException gives the internet message, whose action opens the system settings; an
 * IOException gives the server error message, whose action loads the page again. openLoaded must
 * finish first so the initial load cannot be taken for the reload.
 */
package com.th.briefcase.ui.about.view;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.about.presenter.AboutUsPresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.SocketTimeoutException;

import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The failure paths of a backend page: a timeout offers the system settings, a server error
 * offers "Try again", which loads the page again.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsSnackbarTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static AboutUsActivity openLoaded() throws Exception {
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.about_us_web_view);
        // Any recorded load is enough here; the content is checked only in the retry test.
        await("the page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return screen;
    }

    private static String snackbarText(AboutUsActivity screen) {
        return ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void timeoutOffersTheSystemSettings() throws Exception {
        AboutUsActivity screen = openLoaded();
        ((AboutUsPresenterImpl) screen.presenter).handleError(new SocketTimeoutException());
        // Runs the main looper so that work queued by handleError has run before the snackbar text
        // is read.
        idle();
        assertEquals(screen.getString(R.string.problem_with_internet_desc), snackbarText(screen));

        // The action button lives in the activity's view tree, so it is found and clicked like any
        // other view.
        screen.findViewById(R.id.snackbar_action).performClick();
        Intent next;
        String action = null;
        // Drains every started activity and keeps the last action, so earlier starts do not hide
        // the one the click made.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            action = next.getAction();
        }
        assertEquals(Settings.ACTION_SETTINGS, action);
    }

    @Test
    public void tryAgainLoadsThePageAgain() throws Exception {
        AboutUsActivity screen = openLoaded();
        WebView page = screen.findViewById(R.id.about_us_web_view);
        // Replaces the page with "stale" so the later check for the heading can pass only after a
        // fresh load.
        page.loadDataWithBaseURL(null, "stale", "text/html", "UTF-8", null);
        ((AboutUsPresenterImpl) screen.presenter).handleError(new IOException("HTTP 500"));
        idle();
        assertEquals(screen.getString(R.string.msg_server_error), snackbarText(screen));

        screen.findViewById(R.id.snackbar_action).performClick();
        // Waits for the heading again; the content comes back only if the action requested the
        // page from the backend.
        await("the page again", () -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h2>About Us</h2>"));
    }
}
