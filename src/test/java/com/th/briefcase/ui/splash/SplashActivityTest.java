/*
 * Drives the splash screen under Robolectric through its start-up branches: a normal load that
 * ends on Home, an offline start, a forced update, shared links for non-subscribers and
 * subscribers, and a stored Play purchase picked up at start. setUp starts the test backend before
 * each test. Each test then arranges its own session, preferences and server state through static
 * helpers and builds SplashActivity. Next it waits with StartFlow.awaitStarted, which idles the
 * main looper in 200 ms steps and sleeps 50 ms between them, up to 300 times, until an activity
 * start is recorded. Finally it checks that start's target class and extras.
 */
package com.th.briefcase.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.splash.model.PlanSaver;
import com.th.briefcase.ui.splash.view.ForceUpdateDialog;
import com.th.briefcase.ui.splash.view.SplashActivity;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Robolectric's application. shadowOf(app).getNextStartedActivity() takes the next recorded
     * activity start off its queue, so each start can be read only once, and a null means nothing
     * new was started.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://briefcase.example/" + path));
    }

    @Test
    public void startupLoadsDayUserAndPlansThenOpensHomeAfterItsMinimumTime() throws Exception {
        User user = TestBackend.signIn("reader", false);
        // grantPlan changes only the server-side account (plan id "2", from now for that plan's
        // months). The isSubscribed check below can therefore pass only if the splash fetched the
        // user again.
        BackendServer.grantPlan(user.getEmail(), "2");
        Robolectric.buildActivity(SplashActivity.class).setup();

        // Plans are the last of the three loads.
        TestBackend.waitFor(() -> !UserPlan.getAllPlans().isEmpty());
        // The loads are finished at this point, so a null here shows that the splash holds Home
        // back for its minimum time rather than opening it as soon as the data arrives.
        assertNull("opened before its minimum time", shadowOf(app).getNextStartedActivity());

        Intent home = StartFlow.awaitStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of false makes a missing extra fail, so the splash must set this flag to
        // true on the Home intent.
        assertTrue(home.getBooleanExtra("HOME_LOCATION_PERMISSION_DIALOG_INTENT_KEY", false));
        // Passing true asks for a cache entry that is still fresh; BriefcaseUtilsTest shows that
        // an entry two hours old fails this. So the splash must have just cached today's home
        // response.
        assertNotNull(BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), true));
        // The user came from the server with its new plan; the local access token stays.
        assertTrue(BriefcaseUtils.isSubscribed());
        assertEquals(user.getAccessToken(), User.getCurrentUser().getAccessToken());
    }

    @Test
    public void offlineOpensHomeAfterSixSeconds() throws Exception {
        // With no active network, the splash is expected to open Home on its timer alone.
        StartFlow.offline();
        Robolectric.buildActivity(SplashActivity.class).setup();

        // 5800 ms of looper time stays just short of the six-second delay, so nothing may have
        // started yet. awaitStarted's 200 ms steps then carry the clock to 6000 ms and beyond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), StartFlow.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void newerServerVersionShowsTheForcedUpdateAndStaysOnTheSplash() throws Exception {
        // An older build is installed than the backend's lowest supported version (1).
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both fields are set to 0, so the installed version reads as 0 through either the int or
        // the long accessor.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The tag is matched exactly as the splash registers it. The test waits for getView() as
        // well as for the fragment, because the text checks below read views that exist only once
        // the dialog has been created.
        TestBackend.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("ForceUpdaetDialog") != null
                && splash.getSupportFragmentManager().findFragmentByTag("ForceUpdaetDialog").getView() != null);
        ForceUpdateDialog dialog = (ForceUpdateDialog) splash.getSupportFragmentManager().findFragmentByTag("ForceUpdaetDialog");
        // A non-cancelable dialog cannot be dismissed with back or an outside tap, which keeps the
        // user on the update prompt.
        assertFalse(dialog.isCancelable());
        assertEquals("Update available", ((TextView) dialog.getView().findViewById(R.id.dialog_header)).getText().toString());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.description)).getText().toString().startsWith("This version is no longer supported"));

        // Ten seconds is past the six-second offline delay and past the start-up minimum time.
        // With no screen started and the splash not finishing, this shows that the update prompt
        // blocks navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void sharedLinkGivesNonSubscribersOnlyTheDaysFreeItem() throws Exception {
        String today = AppPreferences.getSettingViewArchiveDate();
        ArrayList<String> ids = TestBackend.articleIds(today);
        // Marks the first of today's articles as the day's free item; saveIfAbsent keeps any
        // earlier pick. The test needs at least two ids for today.
        OneContentAccess.saveIfAbsent(new OneContentAccess("ARTICLE_DETAILS", today, ids.get(0), "free pick"));

        Robolectric.buildActivity(SplashActivity.class, link("articles?id=" + ids.get(0) + "&date=" + today)).setup();
        Intent free = StartFlow.awaitStarted();
        assertEquals(ArticleDetailsActivity.class.getName(), free.getComponent().getClassName());

        // The second article is not the free pick, so a non-subscriber is sent to the paywall
        // instead.
        Robolectric.buildActivity(SplashActivity.class, link("articles?id=" + ids.get(1) + "&date=" + today)).setup();
        Intent paywall = StartFlow.awaitStarted();
        assertEquals(GetAccessActivity.class.getName(), paywall.getComponent().getClassName());
        // The paywall is told to open Home on back. Its GetAccessPendingIntent carries only the
        // requested article, as a list of exactly one id.
        assertTrue(paywall.getBooleanExtra("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", false));
        GetAccessPendingIntent request = paywall.getParcelableExtra("GET_ACCESS_PENDING_INTENT_KEY");
        assertEquals(ids.get(1), request.getArticleId());
        assertEquals(1, request.getArticleIdList().size());
    }

    @Test
    public void sharedLinkOpensTheContentForSubscribers() throws Exception {
        String today = AppPreferences.getSettingViewArchiveDate();
        ArrayList<String> ids = TestBackend.articleIds(today);
        // Apart from signing in with true, the setup matches the non-subscriber test, including
        // the same free pick, so the subscription is the only difference between the two cases.
        TestBackend.signIn("reader", true);
        OneContentAccess.saveIfAbsent(new OneContentAccess("ARTICLE_DETAILS", today, ids.get(0), "free pick"));

        Robolectric.buildActivity(SplashActivity.class, link("plot?date=" + today)).setup();
        Intent pager = StartFlow.awaitStarted();
        assertEquals(ArticleDetailsActivity.class.getName(), pager.getComponent().getClassName());
        GetAccessPendingIntent request = pager.getParcelableExtra("GET_ACCESS_PENDING_INTENT_KEY");
        // A plot link opens the article pager on its plot screen. The pending request names that
        // screen and marks plot data as available.
        assertEquals("PLOT", request.getScreenType());
        assertTrue(request.isPlotAvailable());
    }

    @Test
    public void aNewPlayPurchaseIsStoredForSyncAtStart() throws Exception {
        TestBackend.signIn("reader", false);
        // An earlier start stored the plans and the last purchase the server accepted.
        BriefcaseUtils.resetSessionToken();
        // The plans are fetched directly and saved through PlanSaver, so the splash starts with
        // plans already stored.
        new PlanSaver().showPlans(ApiClient.getService().getUserPlans("no-cache").blockingGet().getResponse());
        AppPreferences.setLastSuccessPurchase(new Gson().fromJson(purchaseJson("tok-1"), PurchaseInput.class));
        ArrayList<Purchase> history = new ArrayList<>();
        // Play reports tok-2 while the stored last accepted purchase is tok-1, so the splash must
        // treat tok-2 as unconfirmed and store it for sync.
        history.add(new Purchase(purchaseJson("tok-2"), "signature"));
        BillingClient.setPurchaseHistoryForTest(history);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestBackend.waitFor(() -> AppPreferences.getPurchasePlanUpdate() != null);
            assertEquals("tok-2", AppPreferences.getPurchasePlanUpdate().getPurchaseToken());
        } finally {
            // setPurchaseHistoryForTest is static, so the history is emptied in finally. This
            // keeps tok-2 from reaching later tests in the same run, even when an assertion fails.
            BillingClient.setPurchaseHistoryForTest(new ArrayList<Purchase>());
        }
    }

    /**
     * Play purchase JSON in which only the token varies. The same text is parsed into both a
     * Purchase and the stored PurchaseInput above.
     */
    private static String purchaseJson(String token) {
        return "{\"orderId\":\"GPA.1\",\"packageName\":\"com.th.briefcase\",\"productId\":\"briefcase.quarterly\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true}";
    }
}
