/*
 * Gathers static helpers that callers use without an instance. The session helpers read the single
 * stored User and write request credentials and flags into AppPreferences. The cache helpers
 * rebuild request URLs from ApiClient.BASE_URL, look those URLs up in the stored response tables
 * and parse the JSON through one Gson setup. The remaining helpers format dates, numbers and text
 * or wrap Android and library calls. Apart from the preference values and database rows it
 * touches, the class keeps no state, and each sign-in check runs a fresh query.
 */
package com.th.briefcase.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.article.dto.equip.EquipResponse;
import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.dto.CurrentPlan;
import com.th.briefcase.ui.login.dto.PlanExpiration;
import com.th.briefcase.ui.login.dto.PlanStart;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.settings.dto.ViewArchiveModal;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.ui.youtubeplayer.YouTubePlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.ByteString;
import retrofit2.HttpException;

/**
 * Static helpers shared by every screen: the stored session and its request credentials, the
 * response caches keyed by request URL, dates, formatting and small Android helpers.
 */
public final class BriefcaseUtils {

    /**
     * Authorization header of requests made without a user.
     */
    static final String DEFAULT_AUTH_KEY = "dGpzmYhoBIM6KtQdXZYrIKMdBPRlVOm=";

    /**
     * Firebase password of accounts the server created; the user's own password replaces it after
     * re-authentication.
     */
    private static final String DEFAULT_PASSWORD = "Briefcase#Default1";

    /**
     * Archive dates and API dates.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Server date-times such as "2019-01-30 12:00:00.000000"; the fraction is ignored.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Home and plan caches count as fresh for one hour, as CacheInterceptor does for plans.
     */
    private static final long FRESH_MILLIS = TimeUnit.MINUTES.toMillis(60);

    /**
     * Matches one entity at a time: decimal such as "&#8217;", hexadecimal such as "&#x2019;", or
     * named such as "&amp;"; unescapeHtml decodes only the matched spans.
     */
    private static final Pattern HTML_ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    private BriefcaseUtils() {
    }

    // Session and user state

    public static User getCurrentUser() {
        return User.getCurrentUser();
    }

    /**
     * True only when a stored user exists, so getCurrentUser() is non-null right after it.
     */
    public static boolean isLoggedIn() {
        User user = User.getCurrentUser();
        // A stored row whose email is null or empty counts as signed out, even though
        // getCurrentUser would return it.
        return user != null && !TextUtils.isEmpty(user.getEmail());
    }

    /**
     * The paywall check: the stored user's plan is active.
     */
    public static boolean isSubscribed() {
        User user = User.getCurrentUser();
        // Example: planStatus "Active" gives true; "expired" gives false here and true in
        // isPlanExpired; a null status gives false in both.
        return user != null && !TextUtils.isEmpty(user.getPlanStatus())
                && user.getPlanStatus().equalsIgnoreCase("active");
    }

    public static boolean isPlanExpired() {
        User user = User.getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.getPlanStatus())
                && user.getPlanStatus().equalsIgnoreCase("expired");
    }

    /**
     * Replaces the stored user and plan records by the given user; null leaves no user stored.
     */
    public static void saveUserSession(User user) {
        // An empty anonymous subclass is created on each call just to reach setUser; nothing is
        // kept afterwards.
        new UserSessionStore() {
        }.setUser(user);
    }

    /**
     * clearCurrentUser removes the user and display-value rows, and the three plan tables are
     * emptied after it, so no plan record outlives the user.
     */
    private static void clearUserRecords() {
        User.clearCurrentUser();
        CurrentPlan.deleteAll();
        PlanExpiration.deleteAll();
        PlanStart.deleteAll();
    }

    /**
     * Local sign-out: Firebase session, stored user and plan, request credentials.
     */
    public static void clearLoginData() {
        // Each provider call is wrapped on its own, so a Firebase failure still lets the local
        // records and credentials be cleared.
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearUserRecords();
        resetSessionToken();
    }

    /**
     * Signs out of every identity provider and clears the local session. The selected login type
     * is kept, because a sign-up after a failed login still reads it.
     */
    public static void signOut() {
        // Unlike clearLoginData, this also signs out of Google and Facebook before clearing the
        // local records and credentials.
        signOutAll();
        clearUserRecords();
        resetSessionToken();
    }

    /**
     * Full sign-out, also of analytics. Safe when nobody is signed in.
     */
    public static void signOutWithAnalytics() {
        signOut();
        try {
            AnalyticsTracker.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign-out forced by the server (401 on the user refresh). It ends the stored session; with
     * none stored, a provider sign-in may be in progress and is left alone.
     */
    public static void forceSignOut() {
        if (isLoggedIn()) {
            signOutWithAnalytics();
        }
    }

    /**
     * Signs out of Firebase, Google and Facebook; the stored user stays.
     */
    public static void signOutAll() {
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The App instance or its client may be missing; Google sign-out starts only for a
            // connected client, and its result arrives later through StatusCallback.INSTANCE.
            GoogleApiClient googleApiClient = App.getInstance() != null ? App.getInstance().getGoogleApiClient() : null;
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(StatusCallback.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the Google sign-out started by signOutAll.
     */
    static void onStatusResult(Status status) {
        // A null status counts as a failure; either way the only effect is a debug log line.
        if (status == null || !status.isSuccess()) {
            logMessage("SignOut", "Google sign out failed");
        }
    }

    public static void startSubscriptionActivity(Context context, AppConstants.SubscriptionSource source,
                                                 GetAccessPendingIntent pendingIntent, AppConstants.AuthAction action) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("SUBSCRIPTION_SOURCE", source.name());
        // The pending intent is attached only when present, so the subscription screen gets no
        // extra at all for a null argument.
        if (pendingIntent != null) {
            intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
        }
        intent.putExtra("SUBSCRIPTION_SHOULD_CLEAR_BACK_ACTIVITIES_INTENT_KEY", true);
        // NEW_TASK with CLEAR_TASK starts the subscription screen as the only activity of a fresh
        // task, and the calling activity is finished as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Subscribers go home, everyone else to the plans.
     */
    public static void startHomeOrSubscription(Context context, AppConstants.SubscriptionSource source,
                                               GetAccessPendingIntent pendingIntent, AppConstants.AuthAction action) {
        // Only the plan status decides; both branches replace the task, so Back does not return to
        // the caller.
        if (isSubscribed()) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            startSubscriptionActivity(context, source, pendingIntent, action);
        }
    }

    // Request credentials (sent by AuthInterceptor)

    public static void saveCredentials(String signUpToken, String authorizationKey) {
        // Null values are stored as empty strings, so readers of these preferences never get null
        // from here.
        AppPreferences.setSignUpToken(nullToEmpty(signUpToken));
        AppPreferences.setAuthorizationKey(nullToEmpty(authorizationKey));
    }

    /**
     * The stored user's credentials, or the anonymous ones when nobody is signed in.
     */
    public static void setDefaultCredentials() {
        User user = User.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getEmail()) && !TextUtils.isEmpty(user.getAccessToken())) {
            AppPreferences.setAuthorizationKey(ByteString.encodeUtf8(user.getEmail() + ":" + user.getAccessToken()).base64());
            AppPreferences.setAccessToken(user.getAccessToken());
            AppPreferences.setSignUpToken("");
        } else {
            // A stored user without email or token falls back to the anonymous credentials, the
            // same as no user.
            resetSessionToken();
        }
    }

    /**
     * Content requests carry the user, so the server can answer non-subscribers "expired".
     */
    public static void setPlanCredentials() {
        setDefaultCredentials();
    }

    /**
     * Anonymous credentials, so a request starts without the previous token.
     */
    public static void resetSessionToken() {
        // The default key stays in place until setDefaultCredentials or saveCredentials stores
        // another one.
        AppPreferences.setAuthorizationKey(DEFAULT_AUTH_KEY);
        AppPreferences.setSignUpToken("");
        AppPreferences.setAccessToken("");
    }

    public static void resetSessionTokenWithBackup() {
        // Does exactly what setDefaultCredentials does.
        setDefaultCredentials();
    }

    public static String getDefaultPassword() {
        return DEFAULT_PASSWORD;
    }

    /**
     * Stable id from a phone number: its last ten digits.
     */
    public static String toBriefcaseId(String phone) {
        // Example: "+1 (555) 010-2030" keeps the digits "15550102030", eleven of them; the last
        // ten give "briefcase_5550102030". Input with ten or fewer digits is kept whole.
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.length() > 10) {
            digits = digits.substring(digits.length() - 10);
        }
        return "briefcase_" + digits;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Offer tag line

    public static void setSessionToken(String offerTagLine) {
        // Stores the offer tag line in preferences; getSessionToken reads the same value back.
        AppPreferences.setOfferTagLine(offerTagLine);
    }

    public static String getSessionToken() {
        return getOfferTagLine();
    }

    public static String getOfferTagLine() {
        // A missing stored tag line comes back as "".
        return nullToEmpty(AppPreferences.getOfferTagLine());
    }

    // Caches keyed by request URL

    private static Gson cacheGson() {
        // Builds a new Gson on each call. Final, transient and static fields are skipped in both
        // directions, so constants such as a CREATOR are neither written nor read.
        return new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    }

    private static String homeUrl(String date) {
        // Cache rows are keyed by this full URL, so the same date text has to be used when storing
        // and when looking up.
        return ApiClient.BASE_URL + "articles/getArticles?date=" + date;
    }

    /**
     * Stores the home data of the selected archive day, in the table of the login state.
     */
    public static void cacheHomeResponse(HomeResponse data) {
        if (data == null) {
            return;
        }
        String json = cacheGson().toJson(data);
        // The key comes from the archive day currently selected in preferences, not from the data,
        // so this has to run while the day that was loaded is still selected.
        String url = homeUrl(AppPreferences.getSettingViewArchiveDate());
        String postDate = null;
        // postDate is the first article's post date, or null when the list is null, empty or
        // starts with a null entry.
        if (data.getArticles() != null && data.getArticles().size() > 0 && data.getArticles().get(0) != null) {
            postDate = data.getArticles().get(0).getPostDate();
        }
        // Signed-in users write to the network table tagged with the HOME launch source; guests
        // write to the guest table.
        if (isLoggedIn()) {
            CacheNetworkResponse.storeResponse(new CacheNetworkResponse(json, url, postDate, AppConstants.LaunchSource.HOME.name()));
        } else {
            CacheHomeResponseNoLogin.saveResponse(new CacheHomeResponseNoLogin(json, url, postDate));
        }
    }

    /**
     * freshOnly: only a copy stored within the last hour; otherwise any stored copy.
     */
    public static HomeResponse getHomeResponse(String date, boolean freshOnly) {
        String url = homeUrl(date);
        CacheNetworkResponse network = CacheNetworkResponse.findByUrl(url);
        CacheHomeResponseNoLogin guest = CacheHomeResponseNoLogin.findByUrl(url);
        String json = null;
        // Signed-in users, and guests without a guest row, try the network row first and the guest
        // row second; a guest who has a guest row gets the reverse order. Example: with freshOnly
        // true, a guest whose guest row is stale but whose network row is fresh gets the network
        // copy.
        if (isLoggedIn() || guest == null) {
            if (network != null && isFresh(network.getLastModified(), freshOnly)) {
                json = network.getJsonResponse();
            } else if (guest != null && isFresh(guest.getLastModified(), freshOnly)) {
                json = guest.getJsonResponse();
            }
        } else if (isFresh(guest.getLastModified(), freshOnly)) {
            json = guest.getJsonResponse();
        } else if (network != null && isFresh(network.getLastModified(), freshOnly)) {
            json = network.getJsonResponse();
        }
        // When no row qualifies, json stays null and fromJson returns null.
        return fromJson(json, HomeResponse.class);
    }

    public static ArticleDetailsResponse getArticleDetails(String articleId, boolean freshOnly) {
        return fromJson(findCachedJson(ApiClient.BASE_URL + "articles/getArticles?id=" + articleId), ArticleDetailsResponse.class);
    }

    public static ArticleDetailsResponse getFolioResponse(String date, boolean freshOnly) {
        return fromJson(findCachedJson(ApiClient.BASE_URL + "folio/getFolio?date=" + date), ArticleDetailsResponse.class);
    }

    public static EquipResponse getEquipResponse(String date, boolean freshOnly) {
        return fromJson(findCachedJson(ApiClient.BASE_URL + "equip/getEquip?date=" + date), EquipResponse.class);
    }

    /**
     * The plans cached for the signed-in email (or for guests); fresh for one hour.
     */
    public static ArrayList<UserPlan> getSubscriptionPlans(boolean freshOnly) {
        String url = ApiClient.BASE_URL + "subscriptionPlan/all";
        // The key includes the signed-in email, so plans cached for one user are not returned to
        // another user or to guests.
        if (isLoggedIn() && !TextUtils.isEmpty(getCurrentUser().getEmail())) {
            url += "?loggedInEmail=" + getCurrentUser().getEmail();
        }
        CacheNetworkResponse cached = CacheNetworkResponse.findByUrl(url);
        // A missing or stale row gives null, and so does JSON that fails to parse below.
        if (cached == null || !isFresh(cached.getLastModified(), freshOnly)) {
            return null;
        }
        try {
            // The TypeToken keeps the element type ArrayList<UserPlan>, which a plain Class
            // argument would lose to type erasure.
            return cacheGson().fromJson(cached.getJsonResponse(), new TypeToken<ArrayList<UserPlan>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isFresh(long lastModified, boolean freshOnly) {
        // With freshOnly false, any age is accepted. With freshOnly true, a row stored 30 minutes
        // ago is fresh and one stored 90 minutes ago is not; a lastModified ahead of the clock
        // gives a negative difference and so also counts as fresh.
        return !freshOnly || getNowMillis() - lastModified < FRESH_MILLIS;
    }

    /**
     * Article, folio and equip bodies do not change, so any stored copy will do.
     */
    private static String findCachedJson(String url) {
        CacheNetworkResponse network = CacheNetworkResponse.findByUrl(url);
        // The network table is checked before the guest table, so the signed-in copy wins when
        // both exist.
        if (network != null) {
            return network.getJsonResponse();
        }
        CacheHomeResponseNoLogin guest = CacheHomeResponseNoLogin.findByUrl(url);
        return guest != null ? guest.getJsonResponse() : null;
    }

    private static <T> T fromJson(String json, Class<T> type) {
        // Null or empty text returns null at once; a parse failure is logged and also returns
        // null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return cacheGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Records the day's free item for readers without a subscription; the first item of a day
     * stays.
     */
    public static void logContentAccess(AppConstants.ContentSource source, String date, String articleId,
                                        String title, String category) {
        // Uses the same condition as HomeActivity's oneAccess flag, so both agree on which readers
        // are limited to one item.
        if (!(isLoggedIn() && isSubscribed())) {
            OneContentAccess.saveIfAbsent(new OneContentAccess(source.name(), date, articleId, title));
        }
    }

    /**
     * As logContentAccess, with the poll answer; replaces the record of that date.
     */
    public static void logContentAccessDetailed(AppConstants.ContentSource source, String date, String articleId,
                                                boolean hasUserAnsweredPoll, int selectedOption,
                                                String title, String category) {
        if (!(isLoggedIn() && isSubscribed())) {
            try {
                // Deleting the row for this date first makes the save below act as a replacement;
                // a failed delete is only logged, and the save still runs.
                new com.activeandroid.query.Delete().from(OneContentAccess.class).where("date=?", date).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new OneContentAccess(source.name(), date, articleId, hasUserAnsweredPoll, selectedOption, title).save();
        }
    }

    // Dates and time

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    public static Date getCurrentDate() {
        return new Date(getNowMillis());
    }

    /**
     * Today minus daysBack days, as "yyyy-MM-dd".
     */
    public static String getWeekdayDate(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        // Starts from getNowMillis in the device time zone; DAY_OF_YEAR arithmetic rolls across
        // month and year ends, so a daysBack of 1 on the first of a month gives the last day of
        // the month before.
        calendar.setTimeInMillis(getNowMillis());
        calendar.add(Calendar.DAY_OF_YEAR, -daysBack);
        return formatDate(calendar.getTimeInMillis());
    }

    public static String getCurrentDateString() {
        return getWeekdayDate(0);
    }

    public static String formatDate(long millis) {
        // A new formatter is made per call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(millis));
    }

    /**
     * 0 when the text is no date.
     */
    public static long parseDateTimeToMillis(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date != null ? date.getTime() : 0;
    }

    public static long parseDateToMillis(String date) throws ParseException {
        // Throws ParseException when the text does not begin with a yyyy-MM-dd date, unlike
        // parseDateTime, which returns null.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" with anything after the seconds ignored, or a bare date; null when
     * neither fits.
     */
    public static Date parseDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        try {
            // SimpleDateFormat.parse reads only as much text as the pattern needs, so a fractional
            // part after the seconds is left unread. A bare date fails here for lack of a time and
            // is retried below with the date-only pattern.
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(dateTime);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(dateTime);
            } catch (ParseException ex) {
                return null;
            }
        }
    }

    /**
     * A server date-time shown as "dd MMM yyyy"; text that is no date comes back unchanged.
     */
    public static String formatDayMonthYear(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            return dateTime;
        }
        // Locale.US makes the month abbreviation English on every device.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
    }

    /**
     * The six archive days, today first, in ArchiveDay order.
     */
    public static ArrayList<ViewArchiveModal> getArchiveList() {
        ArrayList<ViewArchiveModal> days = new ArrayList<>();
        // Each pass takes a fresh Calendar set to now and steps back day days, so index 0 is today
        // and index 5 is five days earlier.
        for (int day = 0; day < 6; day++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getNowMillis());
            calendar.add(Calendar.DAY_OF_YEAR, -day);
            days.add(new ViewArchiveModal(calendar.getTimeInMillis()));
        }
        return days;
    }

    // Formatting and text

    /**
     * Decodes HTML entities such as "&amp;" or "&#8217;"; the rest of the text, line breaks
     * included, stays as it is.
     */
    public static String unescapeHtml(String text) {
        if (text == null) {
            return "";
        }
        Matcher entity = HTML_ENTITY.matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (entity.find()) {
            // quoteReplacement stops a decoded "$" or "\" from being read as a group reference.
            // Example: "Tom &amp; Jerry" becomes "Tom & Jerry". Text between entities is copied
            // unchanged, which keeps the line breaks that running Html.fromHtml over the whole
            // text would fold.
            entity.appendReplacement(decoded, Matcher.quoteReplacement(Html.fromHtml(entity.group()).toString()));
        }
        entity.appendTail(decoded);
        return decoded.toString();
    }

    public static String formatText(String text) {
        return unescapeHtml(text);
    }

    public static String formatTwoDecimals(String number) {
        return formatDecimals(number, "%.2f");
    }

    public static String formatOneDecimal(String number) {
        return formatDecimals(number, "%.1f");
    }

    public static String formatThreeDecimals(String number) {
        return formatDecimals(number, "%.3f");
    }

    private static String formatDecimals(String number, String format) {
        try {
            // Example: " 3.14159 " with "%.2f" gives "3.14"; null or non-numeric input gives ""
            // instead of throwing, and Locale.US fixes "." as the decimal separator.
            return String.format(Locale.US, format, Double.parseDouble(number.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatWholeNumber(String number) {
        try {
            // Math.round rounds halves up, so "2.5" gives "3" and "-2.5" gives "-2"; null or
            // non-numeric input gives "0".
            return String.valueOf(Math.round(Double.parseDouble(number.trim())));
        } catch (Exception e) {
            return "0";
        }
    }

    public static boolean isValidEmail(String email) {
        // Null is rejected here before InputValidator sees it.
        return email != null && InputValidator.isValidEmail(email);
    }

    public static boolean containsString(List<String> list, String value) {
        if (list == null || value == null) {
            return false;
        }
        for (String item : list) {
            // Case-insensitive; a null entry in the list never matches, because
            // equalsIgnoreCase(null) is false.
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    public static double distanceInMiles(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula with inputs in degrees and a mean Earth radius of 3958.8 miles;
        // example: (0, 0) to (0, 1) gives about 69.1 miles.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // Android helpers

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // The dialog is already showing and cannot be cancelled by the user, so the caller has to
        // dismiss the returned dialog itself.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Dismisses every dialog shown through the fragment manager.
     */
    public static void dismissFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.getFragments() == null) {
            return;
        }
        // Walks a copy of the list, so dismissals cannot change the list being iterated; fragments
        // that are not dialogs are left alone.
        for (Fragment fragment : new ArrayList<>(fragmentManager.getFragments())) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    public static void openSystemSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // NEW_TASK is required because the application context, not an activity, starts the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    /**
     * The "Settings" action of an info snackbar.
     */
    public static void clearSnackbarState() {
        // Does the same as openSystemSettings.
        openSystemSettings();
    }

    public static void openYoutubeVideo(Context context, String url) {
        if (!URLUtil.isValidUrl(url)) {
            return;
        }
        // Only the two prefixes are stripped; a short-link URL reduces to the text after its
        // prefix, while any other valid URL is passed on with its remaining text as the video id.
        String videoId = url.replace("https://www.youtube.com/watch?v=", "").replace("https://youtu.be/", "");
        Intent playerIntent = new Intent(context, YouTubePlayerActivity.class);
        playerIntent.putExtra("ARTICLE_DETAILS_SCREEN_TYPE_INTENT_KEY", videoId);
        context.startActivity(playerIntent);
    }

    /**
     * Shows the progress bar until the image has loaded or failed.
     */
    public static void loadImageInto(Context context, String url, ImageView target, final ProgressBar progress) {
        if (progress != null) {
            // The bar is made visible before the request starts; a null bar is skipped here and in
            // both callbacks.
            progress.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.light_logo).error(R.drawable.light_logo))
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide go on to put the error drawable, or below the
                        // loaded image, into the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(target);
    }

    /**
     * Opens the share sheet with the description and link; without a link nothing opens.
     */
    public static void shareArticle(String logTag, Context context, String shareLink, String title, String chooserTitle,
                                    AppConstants.ContentSource source, String description, String category) {
        if (TextUtils.isEmpty(shareLink)) {
            logMessage(logTag, "share link missing");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: description "Read this" with a link sends "Read this", a line break, then the
        // link; an empty description sends the link alone.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(description) ? shareLink : description + "\n" + shareLink);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static boolean hasLocationPermission(Context context) {
        // Either permission is enough, so a coarse-only grant also counts.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // On recent Android versions getRunningServices lists only the caller's own services,
        // which is enough to check a service of this app.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never null: version 0 and no name when the package cannot be read.
     */
    public static AppPackageInfo getAppPackageInfo() {
        try {
            Context context = App.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the integer build number, the value a minimum-version record is
            // stated in.
            return new AppPackageInfo(info.versionCode, info.packageName);
        } catch (Exception e) {
            return new AppPackageInfo(0, "");
        }
    }

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String readAssetFile(String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4 KB chunks until read returns -1; the bytes are decoded once at the end,
            // so a multi-byte character split across two chunks stays intact.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // Logging and errors

    public static void logMessage(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    /**
     * details is a Throwable, a response or a request body.
     */
    public static void reportError(String tag, String message, Object details) {
        if (details instanceof Throwable) {
            // A Throwable keeps its stack trace in the log; any other details object is written as
            // JSON, or as its toString when Gson fails.
            Log.e(String.valueOf(tag), String.valueOf(message), (Throwable) details);
        } else {
            String detailText;
            try {
                detailText = new Gson().toJson(details);
            } catch (Exception e) {
                detailText = String.valueOf(details);
            }
            Log.e(String.valueOf(tag), message + " " + detailText);
        }
    }

    /**
     * The server answers 401 to a request without valid user credentials.
     */
    public static boolean isUnauthorisedError(Throwable throwable) {
        // Only Retrofit HTTP errors with status 401 count; network failures such as an IOException
        // return false.
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 401;
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
