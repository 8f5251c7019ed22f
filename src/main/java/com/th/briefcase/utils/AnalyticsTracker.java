/*
 * Sends app analytics to two backends: screen views and category/action/label events go to the
 * Google Analytics APP tracker held by AnalyticsTracker2, while named events, user identity,
 * profile attributes and transaction status go to the push library's MoEHelper. Callers reach it
 * through getInstance, which must run before setUserProfile or trackTransactionStatus, because
 * those two use the static moeHelper that only getInstance assigns; the other MoEHelper calls look
 * the helper up again on each call. The public static strings are shared names for screens,
 * events, actions, labels and statuses that callers pass into these methods.
 */
package com.th.briefcase.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.th.briefcase.App;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.subscription.model.UserPlan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    public static String NOTIFICATIONS = "Notifications";
    public static String SIGN_UP = "Sign Up";
    public static String SIGN_IN = "Sign In";
    public static String EXISTING_USER_SIGN_IN = "Existing user_Sign in";
    public static String NEW_USER_SIGN_UP = "New user_Sign up";
    public static String DETAILS = "Details";
    public static String PLAN_SELECT_LOGIN = "PlanSelect_login";
    public static String PLAN_SELECT_SIGNUP = "PlanSelect_signup";
    public static String ARTICLE_DETAIL = "Article Detail";
    public static String FREE_ARTICLE_ARTICLE = "Free_Article_Article";
    public static String FREE_ARTICLE_RELATED_ARTICLE = "Free_Article_Related_Article";
    public static String FREE_ARTICLE_FOLIO = "Free_Article_Folio";
    public static String FREE_ARTICLE_QOTD = "Free_Article_Qotd";
    public static String FREE_ARTICLE_PLOT = "Free_Article_Plot";
    public static String FREE_ARTICLE_POLL = "Free_Article_Poll";

    public static String ARTICLE = "Article";
    public static String RELATED_ARTICLE = "Related Article";
    public static String POLL = "Poll";
    public static String PLOT = "Plot";
    public static String QOTD = "Qotd";
    public static String FOLIO = "Folio";

    public static String FIRST_FREE_ART = "First_Free_Art";
    /**
     * Copies the value of FIRST_FREE_ART when the class initializes, so both send
     * "First_Free_Art"; because the fields are not final, reassigning one later does not change
     * the other.
     */
    public static String ONE_CONTENT_ACCESS = FIRST_FREE_ART;
    public static String SECOND_ART = "Second_Art";
    public static String CANCEL_SUBSCRIPTION = "Cancel_Subscription";
    public static String USER = "User";
    public static String PLATFORM = "Platform";
    public static String SELECTED_NOT_PURCHASED = "selected_not_purchased";
    public static String CANCEL_SUBSCRIPTION_SETTING = "Cancel_Subscription_Setting";
    public static String CANCEL_SUBSCRIPTION_PAGE = "Cancel_Subscription_Cancel_Subscription_Page";
    public static String SUBSCRIPTION_PAGE = "Subscription_Page";
    public static String TRIAL_CLICKED = "Trial_Clicked";
    public static String SUBSCRIBER = "Subscriber";
    public static String NON_SUBSCRIBER = "Non-Subscriber";
    public static String MOBILE = "Mobile";
    public static String DASH = "-";
    public static String PLAN = "Plan";
    public static String THREE_MONTHS = "3 months";
    public static String SIX_MONTHS = "6 months";
    public static String TWELVE_MONTHS = "12 months";
    public static String HOME_SCREEN = "Home Screen";
    public static String DETAILS_SCREEN = "Details Screen";
    public static String SUBSCRIPTION_PLANS_SCREEN = "Subscription Plans Screen";
    public static String RENEW_SUBSCRIPTION_PLANS_SCREEN = "Renew Subscription Plans Screen";
    public static String SETTINGS_SCREEN = "Settings Screen";
    public static String FOLIO_SCREEN = "Folio Screen";
    public static String PLOT_SCREEN = "Plot Screen";
    public static String QOTD_SCREEN = "QotD Screen";
    public static String POLL_SCREEN = "Poll Screen";
    public static String ABOUT_US_SCREEN = "About Us Screen";
    public static String TERMS_SCREEN = "Terms & Conditions Screen";
    public static String PRIVACY_POLICY_SCREEN = "Privacy Policy Screen";
    public static String ARTICLE_DETAIL_SCREEN = "Article Detail Screen";
    public static String FORGOT_PASSWORD_SCREEN = "Forgot Password Screen";
    public static String SIGN_UP_SCREEN = "Sign Up Screen";
    public static String SIGN_IN_SCREEN = "Sign In Screen";

    public static String SHARE = "Share";
    public static String SUBSCRIBED = "Subscribed";
    public static String SIGN_OUT = "Sign out";
    public static String SIGN_UP_ACTION = "Sign up";
    public static String SIGN_IN_ACTION = "Sign In";
    public static String TEXT_SIZE = "Text Size";
    public static String FACEBOOK = "Facebook";
    public static String GOOGLE = "Google";
    public static String TRUECALLER = "Truecaller";
    public static String FORGOT_PASSWORD = "Forgot Password";
    public static String SUBMIT = "Submit";
    public static String FREE_TRIAL = "Free Trial";
    public static String RELATED_STORIES_OPEN = "Related Stories_Open";
    public static String RELATED_STORIES_CLOSE = "Related Stories_Close";
    public static String VIDEO_PLAYED = "Video Played";

    public static String PLOT_LABEL = "Plot";
    public static String FOLIO_LABEL = "Folio";
    public static String POLL_LABEL = "Poll";
    public static String QOTD_LABEL = "QotD";
    public static String RELATED_STORY = "related_story";
    public static String ARTICLE_LABEL = "Article";
    public static String NEW = "New";
    public static String EXPIRED = "Expired";
    public static String NON_SIGNED_IN = "Non_Signed_In";

    public static String TRANSACTION_FAILED = "transaction_failed";
    /**
     * Same value as TRANSACTION_FAILED, so a purchase failure and a transaction failure are
     * reported under one name.
     */
    public static String PURCHASE_FAILED = TRANSACTION_FAILED;
    public static String TRANSACTION_SUCCESSFUL = "transaction_successful";
    public static String QUIZ_ANSWERED = "quiz_answered";
    public static String QUIZ_ANSWER_CORRECT = "quiz_answer_correct";

    public static String ALL_ARTICLES_READ = "all_articles_read";
    public static String SOME_ARTICLES_READ = "some_articles_read";
    public static String FREE_ARTICLE_VIEWED = "free_article_viewed";


    public static String SECOND_ARTICLE_ATTEMPT = "second_article_attempt";

    public static String FAILED = "failed";
    public static String CLICKED = "Clicked";
    public static String SHARED = "Shared";
    /**
     * Same value as SHARED ("Shared"), so reports cannot tell a shared article from any other
     * share sent with this name.
     */
    public static String SHARED_ARTICLE = SHARED;
    public static String SHARE_OPENED = "Share_Opened";
    public static String PURCHASE = "Purchase";
    public static String SUBSCRIBED_EVENT = "Subscribed";
    public static String CLOSED = "Closed";
    public static String BACK_PRESSED = "Back_Pressed";

    public static String SELECTED = "Selected";
    public static String DESELECTED = "Deselected";
    public static String RESPONSE = "Response";

    public static String SWIPE = "Swipe";
    public static String SHARE_EVENT = "Share";
    public static String HOME_SCREEN_EVENT = "Home screen";
    public static String RELATED_ARTICLES = "related articles";
    public static String LAUNCH = "Launch";
    public static String SIGN_UP_EVENT = "Sign up";
    public static String SIGN_IN_EVENT = "Sign in";
    public static String EXIT = "Exit";
    public static String SPLASH_SCREEN = "Splash Screen";
    public static String SETTINGS = "Settings";
    public static String VIDEO_PLAYER = "Video Player";

    /**
     * Null until the first getInstance call; setUserProfile and trackTransactionStatus dereference
     * it directly.
     */
    private static MoEHelper moeHelper;

    /**
     * Lazily created singleton; the private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private static AnalyticsTracker instance;

    private AnalyticsTracker() {

    }

    /**
     * synchronized so that concurrent first calls create one instance. AnalyticsTracker2 is initialized
     * and the APP tracker fetched once here, before any tracking call.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();

            moeHelper = MoEHelper.getInstance(App.getContext());

            // AnalyticsTracker2 is initialized before its tracker is requested, and the returned
            // tracker is discarded here; getTracker asks AnalyticsTracker2 again on every use.
            AnalyticsTracker2.initialize(App.getInstance());
            AnalyticsTracker2
                    .getInstance()
                    .getTracker(AnalyticsTracker2.TrackerTarget.APP);
        }
        return instance;
    }

    //Ga Analytics
    private synchronized Tracker getTracker() {

        return AnalyticsTracker2
                .getInstance()
                .getTracker(AnalyticsTracker2.TrackerTarget.APP);
    }

    /**
     * Uses the email as the push library's unique user id; a null profile or an empty email makes
     * this a no-op, so an earlier id stays in place.
     */
    public void setUserIdentity(User profile) {
        if (profile == null || TextUtils.isEmpty(profile.getEmail())) {
            return;
        }
        MoEHelper.getInstance(App.getContext()).setUniqueId(profile.getEmail());
    }

    public void trackScreen(String screen) {
        Tracker tracker = getTracker();
        // The screen name is set on the shared tracker, so it also applies to later hits sent
        // through the same tracker until another screen is tracked.
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Asks Google Analytics to send queued hits now instead of waiting for periodic dispatch;
        // trackGaEvent does not do this, so its hits wait for normal dispatch.
        GoogleAnalytics.getInstance(App.getInstance()).dispatchLocalHits();
    }

    /**
     * The price string is parsed as a double, for example "499" becomes 499.0; a null or
     * non-numeric price throws, and this method does not catch it.
     */
    public void trackPlanPurchase(String action, UserPlan userPlan) {
        PayloadBuilder properties = new PayloadBuilder();
        properties.putAttrDouble("price", Double.parseDouble(userPlan.getPrice()));
        MoEHelper.getInstance(App.getContext()).trackEvent(action, properties.build());
    }

    public void trackGaEvent(String category, String action, String label) {
        getTracker()
                .send(
                        new HitBuilders.EventBuilder()
                                .setCategory(category)
                                .setAction(action)
                                .setLabel(label)
                                .build()
                );
    }

    /**
     * Each map entry becomes a string attribute on the named event; null params send the event
     * with no attributes. Any Exception from logging, building or sending is caught and printed,
     * so callers see no failure.
     */
    public void trackEvent(String screen, HashMap<String, String> params) {

        try {
            // Logs the event name followed by the map, for example "Share" with {type=Article}
            // logs "Share{type=Article}".
            Log.d("trackEvent:event", params != null ? screen + params.toString() : screen);
            PayloadBuilder properties = new PayloadBuilder();
            if (params != null) {

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    properties.putAttrString(entry.getKey(), entry.getValue());
                }
            }

            MoEHelper.getInstance(App.getContext()).trackEvent(screen, properties.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        MoEHelper.getInstance(App.getContext()).logoutUser();
    }

    /**
     * Needs a non-null profile and an earlier getInstance call. It pushes contact fields, then the
     * last subscription date, expiry status and expiry dates taken from the profile, and finally
     * sign-up, subscription and auto-renewal attributes read from the stored current user rather
     * than from the argument.
     */
    public void setUserProfile(User profile) {
        moeHelper.setFullName(profile.getName());
        moeHelper.setEmail(profile.getEmail());
        moeHelper.setNumber(profile.getPhone());
        moeHelper.setUserAttribute("pin_code", profile.getPinCode());
        moeHelper.setUserAttribute("country", profile.getCountry());

        moeHelper.setExistingUser(true);

        String lastPaidSubscriptionDateOrFreePlanSub = null;

        // Users with zero paid subscriptions report their free plan start date, everyone else
        // their last paid date. If the chosen source is missing or empty, no
        // last_subscription_date is sent.
        if (profile.getTotalPaidSubscriptionsTillDate() == 0) {
            if (profile.getFreePlanStartDate() != null && !TextUtils.isEmpty(profile.getFreePlanStartDate().getDate())) {
                lastPaidSubscriptionDateOrFreePlanSub = profile.getFreePlanStartDate().getDate();
            }
        } else {
            if (!TextUtils.isEmpty((profile.getLastPaidSubscriptionDate()))) {
                lastPaidSubscriptionDateOrFreePlanSub = profile.getLastPaidSubscriptionDate();
            }
        }


        if (lastPaidSubscriptionDateOrFreePlanSub != null) {
            Date lastPaidSubscriptionDateObj = BriefcaseUtils.parseDateTime(lastPaidSubscriptionDateOrFreePlanSub);
            moeHelper.setUserAttribute("last_subscription_date", lastPaidSubscriptionDateObj);
        }

        // True unless the free plan status is exactly "Active": "Active" gives false, while
        // "Expired" or an empty value gives true.
        boolean freeTrialExpiryStatus = TextUtils.isEmpty(profile.getFreePlanStatus()) || !TextUtils.equals(profile.getFreePlanStatus(), "Active");

        moeHelper.setUserAttribute("free_trial_subscription_expiry_status", freeTrialExpiryStatus);

        // A known paid plan status overrides the free plan status
        if (!TextUtils.isEmpty(profile.getPaidPlanStatus()) && !TextUtils.equals(profile.getPaidPlanStatus(), "NA")) {
            // Example: a free status of "Active" first sends false, then a paid status of
            // "Expired" overwrites it with true; a paid status of "NA" or an empty one leaves the
            // free-plan value in place.
            freeTrialExpiryStatus = TextUtils.isEmpty(profile.getPaidPlanStatus()) || !TextUtils.equals(profile.getPaidPlanStatus(), "Active");
            moeHelper.setUserAttribute("free_trial_subscription_expiry_status", freeTrialExpiryStatus);
        }

        // Sent whenever the profile has a non-empty free plan expiry, even for users who have paid
        // subscriptions.
        if (profile.getFreePlanExpirationDate() != null) {
            String freePlanExpirationDateStr = profile.getFreePlanExpirationDate().getDate();
            if (!TextUtils.isEmpty(freePlanExpirationDateStr)) {
                Date freePlanExpirationDate = BriefcaseUtils.parseDateTime(freePlanExpirationDateStr);
                moeHelper.setUserAttribute("free_trial_expiry_date", freePlanExpirationDate);
            }
        }

        // Sent only when the user has at least one paid subscription and a non-empty plan
        // expiration date.
        if (profile.getTotalPaidSubscriptionsTillDate() > 0
                && profile.getPlanExpiration() != null && !TextUtils.isEmpty(profile.getPlanExpiration().getDate())) {
            String paidPlanExpirationDateStr = profile.getPlanExpiration().getDate();
            if (!TextUtils.isEmpty(paidPlanExpirationDateStr)) {
                Date paidSubscriptionExpirationDate = BriefcaseUtils.parseDateTime(paidPlanExpirationDateStr);
                moeHelper.setUserAttribute("paid_subscription_expiry_date", paidSubscriptionExpirationDate);
            }
        }

        // Exceptions here are caught, so the attributes set above are kept even if reading the
        // current user fails.
        try {
            if (BriefcaseUtils.isLoggedIn()) {
                if (BriefcaseUtils.getCurrentUser() != null) {
                    moeHelper.setUserAttribute("sign_up_status", "true");
                    if (!TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getUserSubscriptionStatus()))
                        moeHelper.setUserAttribute("subscription_status", BriefcaseUtils.getCurrentUser().getUserSubscriptionStatus().toLowerCase());
                    // String concatenation turns the boolean into "true" or "false".
                    moeHelper.setUserAttribute("auto_renewal_status", "" + BriefcaseUtils.getCurrentUser().isAutoRenewable());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the static moeHelper, so getInstance must have run first; it also marks the user as
     * existing.
     */
    public void trackTransactionStatus(String status) {
        moeHelper.setUserAttribute("Last transaction status", status);
        moeHelper.setExistingUser(true);
    }
}
