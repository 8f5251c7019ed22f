/*
 * Stores user, session, purchase, reading, notification and version settings in one private
 * SharedPreferences file, through static methods that share one field. initialize must run before
 * any other method, since each getter and setter dereferences that field. Enums are saved with
 * name() and read back with valueOf, purchases, the minimum version and last login details are
 * saved as Gson JSON, and timestamps are saved as longs from BriefcaseUtils.getNowMillis(). Writes
 * go through apply(), so they are saved asynchronously. The archive day and its date, the
 * inactivity sign-out and the user call timer combine stored values with BriefcaseUtils date and
 * time helpers.
 */
package com.th.briefcase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.login.dto.LastKnownLoginDetails;
import com.th.briefcase.ui.splash.dto.AndroidAppVersion;
import com.th.briefcase.utils.AppConstants.ArchiveDay;
import com.th.briefcase.utils.AppConstants.FontSize;
import com.th.briefcase.utils.AppConstants.LoginType;
import com.th.briefcase.utils.AppConstants.UserType;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

/**
 * Centralized application preference management
 */
public class AppPreferences {

    /**
     * Holds a millisecond timestamp, written by updateUserCallTime and read by isUserCallDue.
     */
    private static final String PREFERENCE_KEY_IS_USER_CALL_COMPLETED = "PREFERENCE_KEY_IS_USER_CALL_COMPLETED";
    private static final String PREFERENCE_KEY_LAST_SUCCESS_PURCHASE_OBJECT = "PREFERENCE_KEY_LAST_SUCCESS_PURCHASE_OBJECT";


    /**
     * Null until initialize runs; any call made before that throws NullPointerException.
     */
    private static SharedPreferences preferences;


    /**
     * Initialize application preferences
     */
    public static void initialize(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("BriefcaseSharedPreference", Context.MODE_PRIVATE);
    }

    /**
     * Only the exact string EXISTING gives EXISTING; a missing, empty or different value such as
     * "existing" or "NEW" gives NEW.
     */
    public static UserType getUserType() {
        String userType = preferences.getString("userType", null);

        if (!TextUtils.isEmpty(userType) && TextUtils.equals(userType, UserType.EXISTING.name())) {
            return UserType.EXISTING;
        } else {
            return UserType.NEW;
        }
    }



    /**
     * Null is saved as an empty string, which getPurchasePlanUpdate reads back as null. Final,
     * transient and static fields are excluded here and in the reader, so only non-final instance
     * fields of PurchaseInput round-trip.
     */
    public static void setPurchasePlan(PurchaseInput purchasePlanUpdate) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        if (purchasePlanUpdate != null) {
            editor.putString("Purchase_plan_update", gson.toJson(purchasePlanUpdate));
        } else {
            editor.putString("Purchase_plan_update", "");
        }
        editor.apply();

    }

    public static void setArticleContentSize(FontSize articleContentSize) {
        SharedPreferences.Editor editor = preferences.edit();

        FontSize _articleContentSize;
        // Each constant maps to itself; a null argument throws NullPointerException at this switch
        // before anything is written.
        switch (articleContentSize) {
            case MEDIUM:
                _articleContentSize = FontSize.MEDIUM;
                break;
            case LARGE:
                _articleContentSize = FontSize.LARGE;
                break;
            case SMALL:
                _articleContentSize = FontSize.SMALL;
                break;
            default:
                _articleContentSize = FontSize.SMALL;
                break;
        }

        editor.putString("articleContentSize", _articleContentSize.name());
        editor.apply();
    }

    /**
     * Sets user's selected login type for future use
     */
    public static void setUserSelectedLoginType(LoginType userSelectedLoginType) {
        SharedPreferences.Editor editor = preferences.edit();
        // Saved by name so getUserSelectedLoginType can rebuild it with valueOf; a null type
        // throws before anything is written.
        editor.putString("userSelectedLoginType", userSelectedLoginType.name());
        editor.apply();
    }

    public static void setSettingViewArchive(ArchiveDay settingViewArchive) {
        SharedPreferences.Editor editor = preferences.edit();

        ArchiveDay _settingViewArchive;

        // Each day maps to itself, and UNKNOWN reaches the default branch and is saved as UNKNOWN;
        // null throws at the switch.
        switch (settingViewArchive) {
            case TODAY:
                _settingViewArchive = ArchiveDay.TODAY;
                break;
            case YESTERDAY:
                _settingViewArchive = ArchiveDay.YESTERDAY;
                break;
            case DAY_BEFORE_YESTERDAY:
                _settingViewArchive = ArchiveDay.DAY_BEFORE_YESTERDAY;
                break;
            case TWO_DAY_BEFORE_YESTERDAY:
                _settingViewArchive = ArchiveDay.TWO_DAY_BEFORE_YESTERDAY;
                break;
            case THREE_DAY_BEFORE_YESTERDAY:
                _settingViewArchive = ArchiveDay.THREE_DAY_BEFORE_YESTERDAY;
                break;
            case FOUR_DAY_BEFORE_YESTERDAY:
                _settingViewArchive = ArchiveDay.FOUR_DAY_BEFORE_YESTERDAY;
                break;
            default:
                _settingViewArchive = ArchiveDay.UNKNOWN;
        }

        editor.putString("settingViewArchive", _settingViewArchive.name());
        editor.apply();
    }


    /**
     * Takes a raw string, so any text can be saved, but getUserType reads back only EXISTING as
     * EXISTING.
     */
    public static void setUserType(String userType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userType", userType);
        editor.apply();
    }

    public static void setUserStaged(boolean isUserStaged) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_user_staged", isUserStaged);
        editor.apply();
    }

    /**
     * Returns an empty string when no key has been saved.
     */
    public static String getAuthorizationKey() {
        return preferences.getString("authorizationKey", "");
    }

    /**
     * Same null-to-empty rule and Gson settings as setPurchasePlan, under a separate key read by
     * getLastSuccessPurchase.
     */
    public static void setLastSuccessPurchase(PurchaseInput purchasePlanUpdate) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        if (purchasePlanUpdate != null) {
            editor.putString(PREFERENCE_KEY_LAST_SUCCESS_PURCHASE_OBJECT, gson.toJson(purchasePlanUpdate));
        } else {
            editor.putString(PREFERENCE_KEY_LAST_SUCCESS_PURCHASE_OBJECT, "");
        }
        editor.apply();

    }

    public static void setAuthorizationKey(String authorizationKey) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("authorizationKey", authorizationKey);
        editor.apply();
    }

    public static String getSignUpToken() {
        return preferences.getString("signUpToken", "");
    }

    public static void setSignUpToken(String signUpToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("signUpToken", signUpToken);
        editor.apply();
    }

    public static String getAccessToken() {
        return preferences.getString("accessToken", "");
    }

    public static void setAccessToken(String accessToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("accessToken", accessToken);
        editor.apply();
    }

    public static LoginType getUserSelectedLoginType() {

        String loginType = preferences.getString("userSelectedLoginType", null);

        if (TextUtils.isEmpty(loginType)) {
            return LoginType.NOT_LOGGED_IN;
        } else {
            // valueOf throws IllegalArgumentException if the stored text is not the name of a
            // LoginType constant.
            return LoginType.valueOf(loginType);
        }
    }

    /**
     * Finds the first offset from 0 to 6 whose BriefcaseUtils.getWeekdayDate equals date; for
     * example a date equal to getWeekdayDate(2) saves DAY_BEFORE_YESTERDAY, and offset 6 saves
     * UNKNOWN. When nothing matches, nothing is put and the earlier value stays. If the loop
     * throws, TODAY is saved instead. The finally block applies the editor on every path,
     * including the early returns.
     */
    public static void setSettingViewArchiveByDate(String date) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            for (int day = 0; day < 7; day++) {
                if (TextUtils.equals(date, BriefcaseUtils.getWeekdayDate(day))) {

                    String _settingViewArchive;
                    switch (day) {
                        case 0:
                            _settingViewArchive = ArchiveDay.TODAY.name();
                            break;
                        case 1:
                            _settingViewArchive = ArchiveDay.YESTERDAY.name();
                            break;
                        case 2:
                            _settingViewArchive = ArchiveDay.DAY_BEFORE_YESTERDAY.name();
                            break;
                        case 3:
                            _settingViewArchive = ArchiveDay.TWO_DAY_BEFORE_YESTERDAY.name();
                            break;
                        case 4:
                            _settingViewArchive = ArchiveDay.THREE_DAY_BEFORE_YESTERDAY.name();
                            break;
                        case 5:
                            _settingViewArchive = ArchiveDay.FOUR_DAY_BEFORE_YESTERDAY.name();
                            break;
                        case 6:
                            _settingViewArchive = ArchiveDay.UNKNOWN.name();
                            break;
                        // Cannot be reached, since day only runs from 0 to 6.
                        default:
                            return;
                    }

                    editor.putString("settingViewArchive", _settingViewArchive);
                    return;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            editor.putString("settingViewArchive", ArchiveDay.TODAY.name());
        } finally {
            editor.apply();
        }
    }

    public static FontSize getArticleContentSize() {
        // Defaults to SMALL when unset; a stored string that is no FontSize name makes valueOf
        // throw.
        String articleContentSize = preferences.getString("articleContentSize", FontSize.SMALL.name());
        return FontSize.valueOf(articleContentSize);
    }

    public static void setLastSelectedDate(String date) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lastSelectedDate", date);
        editor.apply();
    }

    /**
     * Reads the stored size and maps it to a pixel string, so SMALL gives 15px, MEDIUM 20px and
     * LARGE 24px.
     */
    public static String getArticleContentSizePx() {
        FontSize articleContentSize = getArticleContentSize();
        switch (articleContentSize) {
            case MEDIUM:
                return "20px";
            case LARGE:
                return "24px";
            case SMALL:
                return "15px";
            default:
                return "15px";
        }
    }


    public static void setMinVersionCodeJson(String minVersionCodeJson) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("minVersionCodeJson", minVersionCodeJson);
        editor.apply();
    }

    public static ArchiveDay getSettingViewArchive() {
        // Defaults to TODAY when unset; valueOf throws on a stored string that is no ArchiveDay
        // name.
        String archive = preferences.getString("settingViewArchive", ArchiveDay.TODAY.name());
        return ArchiveDay.valueOf(archive);
    }

    public static void setOfferTagLine(String offerTagLine) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("OFFER_TAG_LINE", offerTagLine);
        editor.apply();
    }

    /**
     * Reverses setSettingViewArchiveByDate for offsets 0 to 5; for example YESTERDAY gives
     * getWeekdayDate(1). UNKNOWN falls to the default and gives the current date rather than
     * offset 6.
     */
    public static String getSettingViewArchiveDate() {
        ArchiveDay archiveDay = getSettingViewArchive();
        switch (archiveDay) {
            case TODAY:
                return BriefcaseUtils.getWeekdayDate(0);
            case YESTERDAY:
                return BriefcaseUtils.getWeekdayDate(1);
            case DAY_BEFORE_YESTERDAY:
                return BriefcaseUtils.getWeekdayDate(2);
            case TWO_DAY_BEFORE_YESTERDAY:
                return BriefcaseUtils.getWeekdayDate(3);
            case THREE_DAY_BEFORE_YESTERDAY:
                return BriefcaseUtils.getWeekdayDate(4);
            case FOUR_DAY_BEFORE_YESTERDAY:
                return BriefcaseUtils.getWeekdayDate(5);
            default:
                return BriefcaseUtils.getCurrentDateString();
        }
    }


    public static void setLastKnownUserDetails(String lastKnownDetails) {
        // Any exception while editing is printed and swallowed, so the caller is never told the
        // save failed.
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("last_known_user_details", lastKnownDetails);
            editor.apply();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    public static void disablePushNotification() {
        SharedPreferences.Editor editor = preferences.edit();
        // Saved as the text false rather than a boolean, and read back by
        // isPushNotificationEnabled as a string.
        editor.putString("push_notification", "false");
        editor.apply();
    }


    public static void enablePushNotification() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("push_notification", "true");
        editor.apply();
    }

    public static boolean isPushNotificationEnabled() {
        String value = preferences.getString("push_notification", "true");
        // Anything but exactly false, including a missing key, counts as enabled.
        return !TextUtils.equals(value, "false");
    }

    public static String getLastSelectedDate() {
        // The default is the current date, computed at the time of each call.
        return preferences.getString("lastSelectedDate", BriefcaseUtils.getCurrentDateString());
    }

    public static PurchaseInput getPurchasePlanUpdate() {
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        String purchasePlanUpdate = preferences.getString("Purchase_plan_update", null);
        PurchaseInput purchasePlanUpdateObj = null;


        // Missing, empty or unparseable JSON all give null; a parse error is printed, not thrown.
        if (!TextUtils.isEmpty(purchasePlanUpdate)) {
            try {
                purchasePlanUpdateObj = gson.fromJson(purchasePlanUpdate, PurchaseInput.class);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return purchasePlanUpdateObj;
    }

    public static PurchaseInput getLastSuccessPurchase() {
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
        String purchasePlanUpdate = preferences.getString(PREFERENCE_KEY_LAST_SUCCESS_PURCHASE_OBJECT, null);
        PurchaseInput purchasePlanUpdateObj = null;


        if (!TextUtils.isEmpty(purchasePlanUpdate)) {
            try {
                purchasePlanUpdateObj = gson.fromJson(purchasePlanUpdate, PurchaseInput.class);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return purchasePlanUpdateObj;
    }


    /**
     * True only when the stored JSON parses, its version code is non-zero and greater than the
     * installed one. For example, stored 42 against installed 40 gives true; stored 0, a missing
     * value or a parse error gives false.
     */
    public static boolean isNewVersionAvailable() {
        String minVersionJson = preferences.getString("minVersionCodeJson", null);
        AndroidAppVersion androidAppVersion = null;
        if (!TextUtils.isEmpty(minVersionJson)) {
            try {
                androidAppVersion = new Gson().fromJson(minVersionJson, AndroidAppVersion.class);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return androidAppVersion != null && androidAppVersion.getVersionCode() != 0 && androidAppVersion.getVersionCode() > BriefcaseUtils.getAppPackageInfo().getVersionCode();
    }


    /**
     * Returns null when the value is missing, empty or fails to parse.
     */
    public static AndroidAppVersion getMinVersion() {
        String minVersionJson = preferences.getString("minVersionCodeJson", null);
        if (!TextUtils.isEmpty(minVersionJson)) {
            try {
                return new Gson().fromJson(minVersionJson, AndroidAppVersion.class);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return null;
    }

    public static String getOfferTagLine() {
        return preferences.getString("OFFER_TAG_LINE", "");
    }

    public static boolean isUserStaged() {
        return preferences.getBoolean("is_user_staged", false);
    }


    public static void checkInactivity() {
        // 90 days is 7,776,000,000 ms; the trailing L makes the last multiplication long, since
        // 90*24*60*60 = 7,776,000 still fits in an int.
        final long threeMonths = 90 * 24 * 60 * 60 * 1000L;
        // A missing timestamp defaults to now, so a device with no saved activity is never treated
        // as inactive.
        long lastActiveDate = preferences.getLong("last_active_date", BriefcaseUtils.getNowMillis());
        // Once 90 days or more have passed, the user is marked staged and signed out. This only
        // gives a real gap if it runs before updateLastActiveDate, which resets the timestamp to
        // now.
        if (lastActiveDate + threeMonths <= BriefcaseUtils.getNowMillis()) {
            AppPreferences.setUserStaged(true);
            BriefcaseUtils.signOutWithAnalytics();
        }
    }


    public static void updateLastActiveDate() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_active_date", BriefcaseUtils.getNowMillis());
        editor.apply();
    }


    public static LastKnownLoginDetails getLastKnownUserDetails() {
        String details = preferences.getString("last_known_user_details", "");
        if (!TextUtils.isEmpty(details)) {
            try {
                return new Gson().fromJson(details, LastKnownLoginDetails.class);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return null;
    }


    public static boolean isUserCallDue() {
        // Due when more than one day (86,400,000 ms) has passed since updateUserCallTime. A
        // missing value reads as 0, so the first call is due, and exactly one day later is not yet
        // due because of the strict less-than.
        return TimeUnit.DAYS.toMillis(1) + preferences.getLong(PREFERENCE_KEY_IS_USER_CALL_COMPLETED, 0) < BriefcaseUtils.getNowMillis();
    }

    public static void updateUserCallTime() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREFERENCE_KEY_IS_USER_CALL_COMPLETED, BriefcaseUtils.getNowMillis());
        editor.apply();
    }

}
