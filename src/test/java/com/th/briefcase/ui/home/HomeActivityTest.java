/*
 * Robolectric tests of HomeActivity against TestBackend. setUp fetches today's HomeResponse
 * straight from ApiClient, so each test compares the screen with the same day the activity loads.
 * open() waits for the list adapter, row() forces a tall layout so rows far down can be read, and
 * headline() reads the header row. The tests cover the free-pick marker and the row count, refresh
 * over a stale cache, the offline fallback and its snackbar, the retry dialog after a failed load,
 * picking an archive day from Home and from Settings, the pager position sent on each tap, and the
 * single free item for non-subscribers.
 */
package com.th.briefcase.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.splash.StartFlow;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheHomeResponseNoLogin;
import com.th.briefcase.utils.OneContentAccess;

import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;
    private String today;
    private HomeResponse day;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        today = AppPreferences.getSettingViewArchiveDate();
        BriefcaseUtils.resetSessionToken();
        // blockingGet waits for the response, so day is filled before any test body runs.
        day = ApiClient.getService().getHomeData(null, today).blockingGet().getResponse();
    }

    private HomeActivity open() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The day loads asynchronously and the adapter is set only once it arrives, so waitFor
        // polls until it is non-null before any row is read.
        TestBackend.waitFor(() -> list(home).getAdapter() != null);
        return home;
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.home_list);
    }

    /** The list row at an adapter position, laid out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        // An exact 720 by 8000 measure and layout makes the RecyclerView bind rows well down the
        // list; without a layout, findViewHolderForAdapterPosition returns null and reading
        // itemView fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String headline(HomeActivity home) {
        // Position 1 is the header row, which holds the title of article 0; position 0 is the
        // image row.
        return ((TextView) row(list(home), 1).findViewById(R.id.header_text)).getText().toString();
    }

    private GetAccessPendingIntent tap(View view) {
        view.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("GET_ACCESS_PENDING_INTENT_KEY");
    }

    @Test
    public void opensTheDaysBriefingWithTheFreeItemMarked() throws Exception {
        // Marking article index 1 as the day's free read should show its check icon at list
        // position 2, because articles after the first sit at index + 1.
        String freePick = day.getArticles().get(1).getArticleId();
        OneContentAccess.saveIfAbsent(new OneContentAccess("ARTICLE_DETAILS", today, freePick, "free pick"));
        HomeActivity home = open();

        int n = day.getArticles().size();
        // image, header, the later articles, Folio/Plot/Equip, poll
        assertEquals(n + 3, list(home).getAdapter().getItemCount());
        assertEquals(day.getArticles().get(0).getTitle(), headline(home));
        assertEquals(View.VISIBLE, row(list(home), 2).findViewById(R.id.check_icon).getVisibility());
        assertEquals(View.GONE, row(list(home), 3).findViewById(R.id.check_icon).getVisibility());
        assertTrue(((TextView) row(list(home), n + 2).findViewById(R.id.article_description)).getText().toString().contains(day.getPoll()));
    }

    @Test
    public void pullToRefreshReloadsTheDayFromTheBackend() throws Exception {
        String real = day.getArticles().get(0).getTitle();
        // Gson, skipping final, transient and static fields, serialises the day with only the
        // first title replaced, and saves it under the same getArticles URL and date; open()
        // therefore shows the cached copy first.
        String json = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create()
                .toJson(day).replace(real, "Stale headline");
        CacheHomeResponseNoLogin.saveResponse(new CacheHomeResponseNoLogin(json, ApiClient.BASE_URL + "articles/getArticles?date=" + today,
                day.getArticles().get(0).getPostDate()));
        HomeActivity home = open();
        assertEquals("Stale headline", headline(home));

        // onRefresh reloads from the backend; waitFor loops until the header shows the real title
        // again.
        home.onRefresh();
        TestBackend.waitFor(() -> real.equals(headline(home)));
    }

    @Test
    public void offlineShowsTheSavedDayWithASettingsSnackbar() throws Exception {
        // The first open loads the day while online, so a saved copy exists when
        // StartFlow.offline() cuts the network before the second open.
        open();
        StartFlow.offline();
        HomeActivity home = open();

        assertEquals(day.getArticles().get(0).getTitle(), headline(home));
        TextView message = home.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.error_case_no_internet_today_cache), message.getText().toString());
        home.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        // The snackbar action opens the system settings screen through Settings.ACTION_SETTINGS.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void failedLoadWithNothingSavedOffersARetry() throws Exception {
        // A session the server does not know: the day cannot be loaded and nothing is saved.
        String email = "ghost" + System.nanoTime() + "@example.com";
        // The session belongs to an address the backend does not know, and the day's user refresh
        // is marked done, so only the day load runs and it fails.
        BriefcaseUtils.saveUserSession(new User("Ghost", email, "", "", "", "uid-9"));
        AppPreferences.updateUserCallTime();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> retryDialog(home) != null);

        retryDialog(home).getView().findViewById(R.id.cancel_button).performClick();
        TestBackend.waitFor(() -> retryDialog(home) == null);
        // After cancel the list still has no adapter, since nothing saved could be shown.
        assertEquals(null, list(home).getAdapter());

        home.onRefresh();
        TestBackend.waitFor(() -> retryDialog(home) != null);
        // The account exists now: the retry loads the day.
        BriefcaseUtils.saveCredentials(ByteString.encodeUtf8(email + ":uid-9").base64(), TestBackend.APP_KEY);
        // The credentials are the base64 of the session's email:uid-9 with TestBackend.APP_KEY,
        // and signUp creates that account, so the confirmed retry can load the day.
        ApiClient.getService().signUp(new SignUpInput("Ghost", "EMAIL", "device-1", "Android", "9876543210", "110001", "India")).blockingGet();
        retryDialog(home).getView().findViewById(R.id.confirm_button).performClick();
        TestBackend.waitFor(() -> list(home).getAdapter() != null);
        assertEquals(day.getArticles().get(0).getTitle(), headline(home));
    }

    private static Fragment retryDialog(HomeActivity home) {
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("HomeRetryDialog");
        // A dialog counts as shown only when it is added and has a view, so the waits follow a
        // dialog really on screen, not a fragment that is merely found by tag.
        return dialog != null && dialog.getView() != null && dialog.isAdded() ? dialog : null;
    }

    @Test
    public void choosingAnArchiveDayShowsThatDay() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TestBackend.waitFor(() -> list(home).getAdapter() != null);
        // getWeekdayDate(1) gives the day expected at archive row 1; the test checks both that
        // day's title and the stored archive date.
        String yesterday = BriefcaseUtils.getWeekdayDate(1);
        String title = ApiClient.getService().getHomeData(null, yesterday).blockingGet().getResponse().getArticles().get(0).getTitle();

        RecyclerView days = home.findViewById(R.id.view_archive_list);
        row(days, 1).findViewById(R.id.viewArchiveItemLayout).performClick();

        TestBackend.waitFor(() -> title.equals(headline(home)));
        assertEquals(yesterday, AppPreferences.getSettingViewArchiveDate());

        // A day picked in Settings (which closes itself) shows when Home comes back.
        String earlier = ApiClient.getService().getHomeData(null, BriefcaseUtils.getWeekdayDate(2)).blockingGet().getResponse().getArticles().get(0).getTitle();
        // Home is paused and stopped while Settings is open, as under a real Settings screen;
        // restart and resume then make it show the date Settings stored.
        controller.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Row 2 of the Settings archive list is expected to be getWeekdayDate(2), whose title the
        // wait below looks for.
        row(settings.findViewById(R.id.viewArchiveList), 2).findViewById(R.id.viewArchiveItemLayout).performClick();
        assertTrue(settings.isFinishing());
        controller.restart().resume();
        TestBackend.waitFor(() -> earlier.equals(headline(home)));
    }

    @Test
    public void tappingContentOpensThePagerOnTheMatchingPage() throws Exception {
        HomeActivity home = open();
        int n = day.getArticles().size();

        GetAccessPendingIntent article = tap(row(list(home), 3).findViewById(R.id.home_article_layout));
        // Row 3 holds article index 2, so the pager opens on item 2 and the request is marked as a
        // one-access article.
        assertEquals(2, article.getCurrentItemPosition());
        assertEquals(day.getArticles().get(2).getArticleId(), article.getArticleId());
        assertTrue(article.isOneAccessArticle());
        // The header row opens the pager on item 0, the first article.
        assertEquals(0, tap(row(list(home), 1)).getCurrentItemPosition());
        // Items after the articles continue the pager numbering: Folio at n, Equip at n + 2 and
        // the poll at n + 3, all from the shared row n + 1 and the poll row n + 2.
        GetAccessPendingIntent folio = tap(row(list(home), n + 1).findViewById(R.id.folio_layout));
        assertEquals("FOLIO", folio.getScreenType());
        assertEquals(n, folio.getCurrentItemPosition());
        assertEquals(n + 2, tap(row(list(home), n + 1).findViewById(R.id.equip_layout)).getCurrentItemPosition());
        GetAccessPendingIntent poll = tap(row(list(home), n + 2).findViewById(R.id.home_article_layout));
        assertEquals(n + 3, poll.getCurrentItemPosition());
        assertTrue(poll.isEquipAvailableAlt());
    }

    @Test
    public void nonSubscribersGetTheFirstItemOfTheDayOnly() throws Exception {
        HomeActivity home = open();

        // Opening article 2's details page records it as today's free pick; the test waits for
        // that record and checks that no GetAccessActivity was started for it.
        row(list(home), 3).findViewById(R.id.home_article_layout).performClick();
        Robolectric.buildActivity(ArticleDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The page records the day's free pick once it is read.
        TestBackend.waitFor(() -> OneContentAccess.findByDate(today) != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertFalse(next != null && GetAccessActivity.class.getName().equals(next.getComponent().getClassName()));

        // A different article on the same day is past the allowance, so its details page sends the
        // reader to GetAccessActivity.
        row(list(home), 2).findViewById(R.id.home_article_layout).performClick();
        Robolectric.buildActivity(ArticleDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(GetAccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
