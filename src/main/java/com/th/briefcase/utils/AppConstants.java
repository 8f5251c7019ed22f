/*
 * Gathers the app's shared enum vocabularies with a few helpers that build lists and maps from
 * them. Several enums are persisted or compared by name() elsewhere, such as FontSize, ArchiveDay,
 * LoginType and UserType in AppPreferences, so renaming a constant changes stored and compared
 * strings. getWeatherIcons builds a new map of icon codes to string resources on each call.
 * getActivityNames and getAnalyticsScreenNames turn ScreenName and AnalyticsScreen constants into
 * string lists, in the order in which they are added.
 */
package com.th.briefcase.utils;

import com.th.briefcase.App;
import com.th.briefcase.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppConstants {
    public enum IciciTransactionStatus {
        ICICI_TRANSACTION_STATUS_SUCCESS,
        ICICI_TRANSACTION_STATUS_FAILURE,
        ICICI_TRANSACTION_STATUS_CANCEL,
        ICICI_TRANSACTION_STATUS_UNKNOWN
    }

    /**
     * Status values for a user's subscription, with UNKNOWN for a state that matches none of the
     * others.
     */
    public enum SubscriptionStatus {
        ACTIVE_FREE,
        ACTIVE_PAID,
        EXPIRED,
        NEW,
        UNKNOWN
    }

    public enum ContentSource {
        ARTICLE_DETAILS,
        RELATED_STORIES,
        FOLIO,
        PLOT,
        EQUIP,
        POLL
    }

    public enum DialogSection {
        HEADER,
        OPTION,
        BELOW_OPTION,
        FOOTER
    }

    /**
     * Has the same four constants as DialogSection but is a separate type, so values of the two
     * cannot be mixed.
     */
    public enum PanelSection {
        HEADER,
        OPTION,
        BELOW_OPTION,
        FOOTER
    }

    public enum FeedItemType {
        DUMMY1,
        DUMMY2,
        DUMMY3,
        DUMMY4,
        IMAGE,
        ARTICLE_HEADER,
        ARTICLE,
        NAVIGATION,
        POLL
    }

    /**
     * Stored by name through AppPreferences.setUserSelectedLoginType; NOT_LOGGED_IN is what the
     * getter returns when nothing is stored.
     */
    public enum LoginType {
        FACEBOOK,
        GOOGLE,
        TRUECALLER,
        EMAIL,
        NOT_LOGGED_IN
    }

    /**
     * Persisted as a plain string; AppPreferences.getUserType treats only the exact text EXISTING
     * as EXISTING and anything else as NEW.
     */
    public enum UserType {
        NEW,
        EXISTING
    }

    public enum DismissAction {
        BACK,
        CROSS
    }

    public enum UpdateType {
        NEW,
        UPDATE
    }

    public enum ScrollDirection {
        DOWN
    }

    /**
     * Declaration order matches the day offsets 0 to 5 that AppPreferences passes to
     * BriefcaseUtils.getWeekdayDate; offset 6 and unmatched cases map to UNKNOWN.
     */
    public enum ArchiveDay {
        TODAY,
        YESTERDAY,
        DAY_BEFORE_YESTERDAY,
        TWO_DAY_BEFORE_YESTERDAY,
        THREE_DAY_BEFORE_YESTERDAY,
        FOUR_DAY_BEFORE_YESTERDAY,
        UNKNOWN
    }

    /**
     * Stored by name for article text; AppPreferences maps SMALL, MEDIUM and LARGE to 15px, 20px
     * and 24px.
     */
    public enum FontSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    /**
     * Constants are lower or camel case because their name() strings are used directly, so a
     * rename changes the emitted text.
     */
    public enum AnalyticsScreen {
        articles,
        equipquestion,
        equipanswer,
        equip,
        folio,
        plot,
        pollQuestion,
        pollAnswer,
        poll

    }

    /**
     * Mixes lower-case screen names with activity class names; name() of each is used as a string
     * by getActivityNames.
     */
    public enum ScreenName {
        AboutUsActivity,
        articles,
        folio,
        equipquestion,
        equipanswer,
        equip,
        plot,
        poll,
        ForgotPasswordActivity,
        HomeActivity,
        LoginActivity,
        MyDetailsActivity,
        PayTmActivity,
        PrivacyPolicyActivity,
        SettingsActivity,
        SplashActivity,
        SubscriptionActivity,
        TermsConditionsActivity
    }

    public enum SubscriptionSource {
        SUBSCRIPTION_SOURCE_SIGNIN,
        SUBSCRIPTION_SOURCE_SIGNUP,
        SUBSCRIPTION_SOURCE_OTHER
    }

    public enum BackTarget {
        PAYMENT,
        HOME,
        ARTICLE_DETAILS,
        POLL,
        FOLIO,
        PLOT,
        EQUIP,
        SUBSCRIPTION
    }

    public enum AuthAction {
        SIGN_IN, SIGN_UP
    }

    /* Entry points into app */
    public enum EntryPoint {
        DIRECT,
        SHARE,
        NOTIFICATION
    }

    public enum TrialPeriod {
        START,
        SEVEN_DAYS,
        FIFTEEN_DAYS,
        THIRTY_DAYS,
        SIXTY_DAYS
    }

    public enum LaunchSource {
        HOME,
        ARTICLE,
        FOLIO,
        QOTD,
        USER_PLAN,
    }

    /**
     * A public array, so its two entries can be changed by any caller.
     */
    public static final String[] facebookPermissions = new String[]{"public_profile", "email"};

    /**
     * Keys ending in d map to the day resources and keys ending in n to the night ones; both 50
     * keys share mist_icon. Every call builds a new map of eighteen entries and reads each string
     * from App.getInstance() resources.
     */
    public static HashMap<String, String> getWeatherIcons() {
        HashMap<String, String> weatherIcons = new HashMap<>();
        weatherIcons.put("01d", App.getInstance().getResources().getString(R.string.clear_sky_day_icon));
        weatherIcons.put("02d", App.getInstance().getResources().getString(R.string.few_clouds_day_icon));
        weatherIcons.put("03d", App.getInstance().getResources().getString(R.string.scattered_clouds_day_icon));
        weatherIcons.put("04d", App.getInstance().getResources().getString(R.string.broken_clouds_day_icon));
        weatherIcons.put("09d", App.getInstance().getResources().getString(R.string.shower_rain_day_icon));
        weatherIcons.put("10d", App.getInstance().getResources().getString(R.string.rain_day_icon));
        weatherIcons.put("11d", App.getInstance().getResources().getString(R.string.thunderstorm_day_icon));
        weatherIcons.put("13d", App.getInstance().getResources().getString(R.string.snow_day_icon));
        weatherIcons.put("50d", App.getInstance().getResources().getString(R.string.mist_icon));

        weatherIcons.put("01n", App.getInstance().getResources().getString(R.string.clear_sky_night_icon));
        weatherIcons.put("02n", App.getInstance().getResources().getString(R.string.few_clouds_night_icon));
        weatherIcons.put("03n", App.getInstance().getResources().getString(R.string.scattered_clouds_night_icon));
        weatherIcons.put("04n", App.getInstance().getResources().getString(R.string.broken_clouds_night_icon));
        weatherIcons.put("09n", App.getInstance().getResources().getString(R.string.shower_rain_night_icon));
        weatherIcons.put("10n", App.getInstance().getResources().getString(R.string.rain_night_icon));
        weatherIcons.put("11n", App.getInstance().getResources().getString(R.string.thunderstorm_night_icon));
        weatherIcons.put("13n", App.getInstance().getResources().getString(R.string.snow_night_icon));
        weatherIcons.put("50n", App.getInstance().getResources().getString(R.string.mist_icon));

        return weatherIcons;
    }

    /**
     * Returns a new list holding every ScreenName name in declaration order; a constant added to
     * ScreenName is left out until a line is added here.
     */
    public static ArrayList<String> getActivityNames() {
        ArrayList<String> importantScreenArrayList = new ArrayList<>();

        importantScreenArrayList.add(ScreenName.AboutUsActivity.name());
        importantScreenArrayList.add(ScreenName.articles.name());
        importantScreenArrayList.add(ScreenName.folio.name());
        importantScreenArrayList.add(ScreenName.equipquestion.name());
        importantScreenArrayList.add(ScreenName.equipanswer.name());
        importantScreenArrayList.add(ScreenName.equip.name());
        importantScreenArrayList.add(ScreenName.plot.name());
        importantScreenArrayList.add(ScreenName.poll.name());
        importantScreenArrayList.add(ScreenName.ForgotPasswordActivity.name());
        importantScreenArrayList.add(ScreenName.HomeActivity.name());
        importantScreenArrayList.add(ScreenName.LoginActivity.name());
        importantScreenArrayList.add(ScreenName.MyDetailsActivity.name());
        importantScreenArrayList.add(ScreenName.PayTmActivity.name());
        importantScreenArrayList.add(ScreenName.PrivacyPolicyActivity.name());
        importantScreenArrayList.add(ScreenName.SettingsActivity.name());
        importantScreenArrayList.add(ScreenName.SplashActivity.name());
        importantScreenArrayList.add(ScreenName.SubscriptionActivity.name());
        importantScreenArrayList.add(ScreenName.TermsConditionsActivity.name());

        return importantScreenArrayList;
    }


    /**
     * Covers all nine AnalyticsScreen constants in declaration order, as a new list on each call.
     */
    public static ArrayList<String> getAnalyticsScreenNames() {
        ArrayList<String> importantScreenArrayList = new ArrayList<>();
        importantScreenArrayList.add(AnalyticsScreen.articles.name());
        importantScreenArrayList.add(AnalyticsScreen.equipquestion.name());
        importantScreenArrayList.add(AnalyticsScreen.equipanswer.name());
        importantScreenArrayList.add(AnalyticsScreen.equip.name());
        importantScreenArrayList.add(AnalyticsScreen.folio.name());
        importantScreenArrayList.add(AnalyticsScreen.plot.name());
        importantScreenArrayList.add(AnalyticsScreen.pollQuestion.name());
        importantScreenArrayList.add(AnalyticsScreen.pollAnswer.name());
        importantScreenArrayList.add(AnalyticsScreen.poll.name());
        return importantScreenArrayList;
    }
}
