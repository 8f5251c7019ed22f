/*
 * Exercises BriefcaseUtils against a stored user built from JSON. It covers how plan_status drives
 * isLoggedIn, isSubscribed and isPlanExpired, how setPlanCredentials derives the Authorization key
 * and access token and how sign-out resets them, and how a cached home response's age decides
 * whether it counts as fresh. signIn() overwrites the session on each call, so the paywall test
 * can step one user through several statuses.
 */
package com.th.briefcase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.login.dto.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;

/**
 * The session rules every screen rests on: the paywall check, the request credentials, sign-out
 * and the home cache the day preload relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefcaseUtilsTest {

    @Before
    public void backend() {
        // ApiClient reads its base URL once, so the stand-in comes first.
        TestBackend.start();
    }

    /**
     * Each call replaces the stored session with a new user. The access token is set after parsing
     * because it is not part of the JSON.
     */
    private static User signIn(String planStatus) {
        User user = new Gson().fromJson("{\"name\":\"Asha\",\"email\":\"asha@example.com\",\"plan_status\":\""
                + planStatus + "\",\"plan\":{\"id\":\"7\",\"duration_in_months\":\"3\",\"name\":\"Quarterly\"}}", User.class);
        user.setAccessToken("uid-1");
        BriefcaseUtils.saveUserSession(user);
        return user;
    }

    @Test
    public void paywallFollowsTheStoredPlanStatus() {
        // No user is stored before the first signIn, so both checks start false.
        assertFalse(BriefcaseUtils.isLoggedIn());
        assertFalse(BriefcaseUtils.isSubscribed());

        signIn("new");
        assertTrue(BriefcaseUtils.isLoggedIn());
        assertFalse(BriefcaseUtils.isSubscribed());

        // An expired plan is not subscribed, yet isPlanExpired turns true, which tells it apart
        // from the "new" status above.
        signIn("Expired");
        assertFalse(BriefcaseUtils.isSubscribed());
        assertTrue(BriefcaseUtils.isPlanExpired());

        signIn("Active");
        assertTrue(BriefcaseUtils.isSubscribed());
        assertEquals("Quarterly", BriefcaseUtils.getCurrentUser().getPlan().getName());
    }

    @Test
    public void requestsCarryTheUserUntilSignOut() {
        signIn("active");
        BriefcaseUtils.setPlanCredentials();
        assertEquals(ByteString.encodeUtf8("asha@example.com:uid-1").base64(), AppPreferences.getAuthorizationKey());
        assertEquals("uid-1", AppPreferences.getAccessToken());

        BriefcaseUtils.signOutWithAnalytics();
        assertNull(User.getCurrentUser());
        assertFalse(BriefcaseUtils.isSubscribed());
        assertEquals(BriefcaseUtils.DEFAULT_AUTH_KEY, AppPreferences.getAuthorizationKey());
        assertEquals("", AppPreferences.getAccessToken());
    }

    @Test
    public void homeCacheIsFreshForAnHourOnly() {
        // post_date uses today's date, so the cached response belongs to the archive date that the
        // lookup below asks for.
        HomeResponse home = new Gson().fromJson("{\"articles\":[{\"article_id\":\"1\",\"title\":\"First\","
                + "\"post_date\":\"" + BriefcaseUtils.getCurrentDateString() + " 06:00:00\"}]}", HomeResponse.class);
        String date = AppPreferences.getSettingViewArchiveDate();
        BriefcaseUtils.cacheHomeResponse(home);
        assertEquals("First", BriefcaseUtils.getHomeResponse(date, true).getArticles().get(0).getTitle());

        // The same day stored two hours ago: kept for the offline fallback, but no longer fresh.
        String url = ApiClient.BASE_URL + "articles/getArticles?date=" + date;
        String json = CacheHomeResponseNoLogin.findByUrl(url).getJsonResponse();
        // 2 * 60 * 60 * 1000 = 7,200,000 ms. It is used for both lastModified and articleDate, so
        // only the age differs from the entry just cached.
        long twoHoursAgo = BriefcaseUtils.getNowMillis() - 2 * 60 * 60 * 1000L;
        // The cached JSON is passed through toJson so that it lands as a quoted string inside the
        // outer object rather than as nested JSON.
        CacheHomeResponseNoLogin old = new Gson().fromJson("{\"jsonResponse\":" + new Gson().toJson(json)
                + ",\"networkCallUrl\":\"" + url + "\",\"lastModified\":" + twoHoursAgo
                + ",\"articleDate\":" + twoHoursAgo + "}", CacheHomeResponseNoLogin.class);
        // Saving under the same URL replaces the entry read above, as the null that follows
        // confirms.
        CacheHomeResponseNoLogin.saveResponse(old);
        assertNull(BriefcaseUtils.getHomeResponse(date, true));
        assertNotNull(BriefcaseUtils.getHomeResponse(date, false));
    }
}
