/*
 * Checks SettingsActivity against the test backend started before each test. It covers the
 * preference controls that write to AppPreferences, the archive-day list, the plan list, the plan
 * and expiry blocks, sign-up, sign-out and the rows that open other pages. open builds the
 * activity without an intent and waits, with the looper clock running, until the plan list has an
 * adapter. Started activities and services are read back through Robolectric's shadows.
 */
package com.th.briefcase.ui.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.service.CurrentDateDataLoadService;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import com.th.briefcase.ui.contactus.ContactUsActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.settings.view.SignOutDialog;
import com.th.briefcase.ui.subscription_cancel.SubscriptionCancelActivity;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static com.th.briefcase.ui.settings.SettingsFlow.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (opened as the toolbar gear opens it) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static SettingsActivity open() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView plans = settings.findViewById(R.id.selectPlanList);
        // The plan list has no adapter until the backend's plans arrive, so the tests read the
        // list only after this wait.
        await("plans", () -> plans.getAdapter() != null);
        return settings;
    }

    @Test
    public void textSizeIsStoredForArticles() throws Exception {
        SettingsActivity settings = open();
        Spinner spinner = settings.findViewById(R.id.textSizeSpinner);
        // Position 2 of the text size spinner must map to FontSize.LARGE, and idle lets the
        // selection listener run before the preference is read.
        spinner.setSelection(2);
        idle();
        assertEquals(AppConstants.FontSize.LARGE, AppPreferences.getArticleContentSize());
    }

    @Test
    public void notificationsCanBeTurnedOff() throws Exception {
        AppPreferences.enablePushNotification();
        SettingsActivity settings = open();
        Switch toggle = settings.findViewById(R.id.notificationSwitch);
        // Notifications are enabled before opening, so the switch starts checked and one click
        // must turn the stored flag off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(AppPreferences.isPushNotificationEnabled());
    }

    @Test
    public void pickingAnArchiveDayStoresItLoadsItAndCloses() throws Exception {
        SettingsActivity settings = open();
        RecyclerView days = settings.findViewById(R.id.viewArchiveList);
        // The archive list holds six days. Clicking position 1 must store YESTERDAY, start
        // CurrentDateDataLoadService and finish settings.
        assertEquals(6, days.getAdapter().getItemCount());
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewArchiveItemLayout).performClick();
        assertEquals(AppConstants.ArchiveDay.YESTERDAY, AppPreferences.getSettingViewArchive());
        assertTrue(SettingsFlow.startedService(CurrentDateDataLoadService.class));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void plansComeFromTheBackendWithoutTheFreeOne() throws Exception {
        RecyclerView plans = open().findViewById(R.id.selectPlanList);
        // Three rows remain once the free plan is left out of the backend's list.
        assertEquals(3, plans.getAdapter().getItemCount());
    }

    @Test
    public void signedInUserSeesPlanAndExpiry() throws Exception {
        // A subscribed sign-in must show the current-plan block with Quarterly and a filled expiry
        // date, with the expired block hidden.
        signIn("plan", true);
        SettingsActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.current_plan_layout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.expire_plan_layout).getVisibility());
        assertEquals("Quarterly", ((TextView) settings.findViewById(R.id.currentPlan)).getText().toString());
        assertFalse(((TextView) settings.findViewById(R.id.expiryDate)).getText().toString().isEmpty());
    }

    @Test
    public void expiredUserSeesTheExpiredBlock() throws Exception {
        User user = signIn("expired", true);
        // The plan is expired on the backend after sign-in, and the expired block appears only
        // after the screen refreshes the user, hence the wait on its visibility.
        BackendServer.expirePlan(user.getEmail());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await("expired block", () -> settings.findViewById(R.id.expire_plan_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.current_plan_layout).getVisibility());
    }

    @Test
    public void signUpOpensTheLoginScreen() throws Exception {
        SettingsActivity settings = open();
        // Signed out, the My details row is hidden. Sign-up must start LoginActivity and store the
        // user type NEW.
        assertEquals(View.GONE, settings.findViewById(R.id.my_details_layout).getVisibility());
        settings.findViewById(R.id.signUpButton).performClick();
        awaitStarted(LoginActivity.class);
        assertEquals(AppConstants.UserType.NEW, AppPreferences.getUserType());
    }

    @Test
    public void signOutAsksAndThenSignsOut() throws Exception {
        signIn("out", false);
        SettingsActivity settings = open();
        settings.findViewById(R.id.signOutButton).performClick();
        // idle lets SignOutDialog commit so it can be found by tag. The second idle, after Yes,
        // lets sign-out finish before the session, toast and hidden row are checked.
        idle();
        SignOutDialog dialog = (SignOutDialog) settings.getSupportFragmentManager().findFragmentByTag("SignOutDialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.yes_button).performClick();
        idle();
        assertNull(User.getCurrentUser());
        assertEquals(settings.getString(R.string.logged_out), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.findViewById(R.id.my_details_layout).getVisibility());
    }

    @Test
    public void offerTagLineIsShown() throws Exception {
        // The tag line is stored before the screen opens and must appear exactly as stored.
        AppPreferences.setOfferTagLine("Two weeks free");
        TextView tagLine = open().findViewById(R.id.offer_tag_line);
        assertEquals(View.VISIBLE, tagLine.getVisibility());
        assertEquals("Two weeks free", tagLine.getText().toString());
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        signIn("links", false);
        SettingsActivity settings = open();
        // rows and pages are parallel arrays, and each row click must start the page at the same
        // index. getNextStartedActivity consumes the intent it returns, so each pass sees only its
        // own row's start.
        int[] rows = {R.id.my_details_layout, R.id.contact_us_layout, R.id.about_us_layout, R.id.policy_layout,
                R.id.terms_layout, R.id.subscription_cancel_layout};
        Class<?>[] pages = {MyDetailsActivity.class, ContactUsActivity.class, AboutUsActivity.class,
                PrivacyPolicyActivity.class, TermsConditionsActivity.class, SubscriptionCancelActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
        }
    }
}
