/*
 * Robolectric tests of GetAccessActivity. Each test opens the screen through open() with a
 * GetAccessPendingIntent for article a1, clicks a button, and reads the next started intent from
 * the application shadow. Signed out, every action (sign up, sign in, buy) starts LoginActivity,
 * and each click sets the stored user type. Signed in, buy hands the same request on to
 * SubscriptionActivity, and back starts HomeActivity and finishes the screen.
 */
package com.th.briefcase.ui.getaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GetAccessActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The backend is started before each test, so every fresh Robolectric environment begins
        // with it running.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private ActivityController<GetAccessActivity> open() {
        // The request is for screen type ARTICLE_DETAILS and article id a1; the signed-in test
        // checks that a1 reaches the SubscriptionActivity intent, so both must change together.
        GetAccessPendingIntent request = new GetAccessPendingIntent("ARTICLE_DETAILS", "a1", AppPreferences.getSettingViewArchiveDate(),
                false, new ArrayList<String>(), 0, true, true, true, false, false, "ARTICLE_DETAILS", null, "title",
                AppConstants.EntryPoint.SHARE, "");
        // The extra keys are literal strings and must match the ones GetAccessActivity reads; the
        // open-home-on-back flag set to true is what makes back start HomeActivity.
        Intent intent = new Intent(app, GetAccessActivity.class)
                .putExtra("GET_ACCESS_PENDING_INTENT_KEY", request)
                .putExtra("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", true);
        return Robolectric.buildActivity(GetAccessActivity.class, intent).setup();
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so successive calls follow the
        // order of the clicks.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loggedOutScreenShowsTheCarouselAndSendsToSignUpOrSignIn() {
        GetAccessActivity screen = open().get();
        // One numbered strip entry per page of assets/getAccess.json.
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.navigation_item)).getChildCount());
        // Signed out, the buy-subscription button is gone; the signed-in test reads the same
        // button and its label.
        assertEquals(View.GONE, screen.findViewById(R.id.buySubscriptionButton).getVisibility());

        screen.findViewById(R.id.startSubscriptionButton).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(AppConstants.UserType.NEW, AppPreferences.getUserType());

        screen.findViewById(R.id.sign_in).performClick();
        Intent signIn = next();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.hasExtra("GET_ACCESS_PENDING_INTENT_KEY"));
        assertEquals(AppConstants.UserType.EXISTING, AppPreferences.getUserType());

        // The type is forced back to NEW first, so the next assertion shows that the buy click
        // itself sets EXISTING.
        AppPreferences.setUserType(AppConstants.UserType.NEW.name());
        screen.findViewById(R.id.buy_subscription).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(AppConstants.UserType.EXISTING, AppPreferences.getUserType());
    }

    @Test
    public void loggedInBuyOpensTheSubscriptionScreenAndBackGoesHome() {
        // Signing in before open() makes the screen build its signed-in layout: no sign-in bar,
        // and a buy button labelled start_my_trails.
        TestBackend.signIn("reader", false);
        ActivityController<GetAccessActivity> controller = open();
        GetAccessActivity screen = controller.get();
        assertEquals(View.GONE, screen.findViewById(R.id.sign_in_bar).getVisibility());
        Button buy = screen.findViewById(R.id.buySubscriptionButton);
        assertEquals(app.getString(R.string.start_my_trails), buy.getText().toString());

        buy.performClick();
        Intent subscription = next();
        assertEquals(SubscriptionActivity.class.getName(), subscription.getComponent().getClassName());
        assertEquals("a1", ((GetAccessPendingIntent) subscription.getParcelableExtra("GET_ACCESS_PENDING_INTENT_KEY")).getArticleId());

        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
