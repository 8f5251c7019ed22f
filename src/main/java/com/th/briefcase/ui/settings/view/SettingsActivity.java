/*
 * Runs the settings screen, which shows account and plan status, lets the user buy a plan, and
 * holds reading preferences (text size, push notifications) and links to the info screens.
 * onCreate binds the views, injects dependencies, wires the listeners and builds the cancellation
 * link, then onResume re-reads the stored user and asks the presenter to reload. The presenter
 * reports back through the View2 callbacks (showPlans, showMessage, showInfo, showError and
 * others), which update the layout and the shared fields. The fields pendingPurchase and
 * needsRefresh carry a purchase or a reload across snackbar and connectivity events. A logged-out
 * plan tap goes to login with a pending intent, and handleIntent later replays that tap.
 */
package com.th.briefcase.ui.settings.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.SettingsModule;
import com.th.briefcase.customwidgets.CustomTextPTSansRegular;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import com.th.briefcase.ui.article.view.SessionExpiredDialog;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.contactus.ContactUsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.dto.CurrentPlan;
import com.th.briefcase.ui.login.dto.PlanExpiration;
import com.th.briefcase.ui.login.dto.PlanStart;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.payment.GooglePaymentDialog;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import com.th.briefcase.ui.settings.adapter.SelectPlanListAdapter;
import com.th.briefcase.ui.settings.adapter.TextSizeSpinnerAdapter;
import com.th.briefcase.ui.settings.adapter.ViewArchiveListAdapter;
import com.th.briefcase.ui.settings.contract.SettingsContract;
import com.th.briefcase.ui.settings.dto.ViewArchiveModal;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;
import com.th.briefcase.ui.subscription_cancel.SubscriptionCancelActivity;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

public class SettingsActivity extends BaseActivity implements SettingsContract.View2 {

    // Member Variables.
    AppConstants.BackTarget accessType = AppConstants.BackTarget.HOME;
    /**
     * Used to fetch the user and plans and to send purchase updates; every reload path and
     * purchase retry goes through it.
     */
    SettingsContract.Presenter presenter;
    /**
     * Set on each plan tap, before any dialog or login redirect is started.
     */
    UserPlan selectedPlan;
    /**
     * Holds the purchase from startPurchase until showMessage clears it, so onSnackbarHidden can
     * resend it with the retry flag set to true.
     */
    private PurchaseInput pendingPurchase;
    /**
     * The most recent list from showPlans; onPlanSelected passes it to the payment dialog along
     * with the chosen plan.
     */
    private ArrayList<UserPlan> plans;
    private User user;
    /**
     * Set by showInfo and cleared by showError and showPlans; markConnected reloads plans only
     * while it is true.
     */
    private boolean needsRefresh = false;
    /**
     * True when onResume finds the stored plan status equal to "new", ignoring case; showMessage
     * logs the trial event once and then resets it.
     */
    private boolean trialPending = false;

    /**
     * ButterKnife fills these bound views in onCreate, so they must not be touched before the bind
     * call there.
     */
    @BindView(R.id.policy_layout) ViewGroup mPrivacyPolicy;
    @BindView(R.id.about_us_layout) ViewGroup mAboutUs;
    @BindView(R.id.contact_us_layout) ViewGroup mContactUs;
    @BindView(R.id.my_details_layout) LinearLayout mMyDetailsLayout;
    @BindView(R.id.current_plan_layout) LinearLayout mCurrentPlanLayout;
    @BindView(R.id.expire_plan_layout) LinearLayout mExpirePlanLayout;
    @BindView(R.id.offer_tag_line) TextView mOfferTagText;
    @BindView(R.id.terms_layout) ViewGroup mTermsConditions;
    @BindView(R.id.subscription_cancel_layout) ViewGroup mSubscriptionCancel;
    @BindView(R.id.currentPlan) CustomTextPTSansRegular mCurrentPlan;
    @BindView(R.id.expiryDate) CustomTextPTSansRegular mExpiryDate;
    @BindView(R.id.plan_progress_bar) ProgressBar mPlanProgressBar;
    @BindView(R.id.plan_retry) TextView mPlanRetry;
    @BindView(R.id.selectPlanList) RecyclerView mSelectPlanList;
    @BindView(R.id.viewArchiveList) RecyclerView mViewArchiveList;
    @BindView(R.id.textSizeSpinner) Spinner mTextSizeSpinner;
    @BindView(R.id.notificationSwitch) Switch mNotificationSwitch;
    @BindView(R.id.subscription_desc_text)
    TextView mSubscriptionDescText;

    /**
     * Acts only when the extras hold a GetAccessPendingIntent under the key that onPlanSelected
     * uses when it sends a logged-out user to login. The back target is replaced only when the
     * intent carries one. A stored plan is replayed only for the PAYMENT target, which reopens the
     * plan flow without a second tap.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY") != null) {
            GetAccessPendingIntent pendingIntent =
                (GetAccessPendingIntent)bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY");
            assert pendingIntent != null;
            if (pendingIntent.getLoginMoveType() != null) {
                accessType = pendingIntent.getLoginMoveType();
            }
            if (pendingIntent.getUserPlan() != null) {
                if (accessType == AppConstants.BackTarget.PAYMENT) {
                    // Runs half a second later on the main thread, so the plan tap is replayed
                    // only after the screen has finished its own setup.
                    new Handler().postDelayed(() -> handlePendingAccess(pendingIntent), 500);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Static because it uses no instance state; it saves the new push setting and logs a select or
     * deselect analytics event for it.
     */
    static final void onNotificationToggle(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppPreferences.enablePushNotification();
            AnalyticsTracker.getInstance()
                .trackGaEvent(AnalyticsTracker.SELECTED, AnalyticsTracker.NOTIFICATIONS, null);
        } else {
            AppPreferences.disablePushNotification();
            AnalyticsTracker.getInstance()
                .trackGaEvent(AnalyticsTracker.DESELECTED, AnalyticsTracker.NOTIFICATIONS, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        ArrayList<ViewArchiveModal> viewArchiveModalList = BriefcaseUtils.getArchiveList();
        ViewArchiveListAdapter viewArchiveListAdapter =
            new ViewArchiveListAdapter(this, viewArchiveModalList, false);
        viewArchiveListAdapter.notifyDataSetChanged();
        mViewArchiveList.setAdapter(viewArchiveListAdapter);
        String[] sizeList = getResources().getStringArray(R.array.article_text_size_label);
        TextSizeSpinnerAdapter textSizeSpinnerAdapter =
            new TextSizeSpinnerAdapter(getApplicationContext(), sizeList);
        mTextSizeSpinner.setAdapter(textSizeSpinnerAdapter);
        AppConstants.FontSize fontSize = AppPreferences.getArticleContentSize();
        // Maps the stored size to a spinner row: MEDIUM is row 1, LARGE is row 2, and any other
        // value falls to row 0. onItemSelected reverses the same mapping.
        switch (fontSize) {
            case MEDIUM:
                mTextSizeSpinner.setSelection(1);
                break;

            case LARGE:
                mTextSizeSpinner.setSelection(2);
                break;

            default:
                mTextSizeSpinner.setSelection(0);
                break;
        }
        mTextSizeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    AnalyticsTracker.getInstance()
                        .trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.SETTINGS,
                            AnalyticsTracker.TEXT_SIZE);
                }
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // drop-down after the click is logged.
                return false;
            }
        });
        mTextSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The restored position; the initial layout callback for it is ignored.
            private int mLastPosition = mTextSizeSpinner.getSelectedItemPosition();

            @Override public void onItemSelected(AdapterView<?> adapterView, View view,
                    int position, long l) {
                if (position == mLastPosition) {
                    return;
                }
                mLastPosition = position;
                AppConstants.FontSize fontSize;
                // Row 1 saves MEDIUM, row 2 saves LARGE, and any other row saves SMALL. A move to
                // row 2, for example, stores LARGE and logs the label "Textsize_large".
                switch (position) {
                    case 1:
                        fontSize = AppConstants.FontSize.MEDIUM;
                        AppPreferences.setArticleContentSize(fontSize);
                        break;

                    case 2:
                        fontSize = AppConstants.FontSize.LARGE;
                        AppPreferences.setArticleContentSize(fontSize);
                        break;

                    default:
                        fontSize = AppConstants.FontSize.SMALL;
                        AppPreferences.setArticleContentSize(fontSize);
                        break;
                }
                String eventName = "Textsize_" + fontSize.name().toLowerCase();
                AnalyticsTracker.getInstance()
                    .trackGaEvent(AnalyticsTracker.SELECTED, AnalyticsTracker.SETTINGS, eventName);
            }

            @Override public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The switch state is set before the listener is attached, so restoring it does not count
        // as a user toggle or log an event.
        mNotificationSwitch.setChecked(AppPreferences.isPushNotificationEnabled());
        mNotificationSwitch.setOnCheckedChangeListener(SettingsActivity::onNotificationToggle);
        mMyDetailsLayout.setOnClickListener(this::onMyDetailsClick);
        mPlanRetry.setOnClickListener(this::onRetryClick);
        mAboutUs.setOnClickListener(this::onAboutUsClick);
        mPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        mTermsConditions.setOnClickListener(this::onTermsClick);
        // Goes to the cancellation screen after logging the same event as the clickable span built
        // in onCreate.
        mSubscriptionCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AnalyticsTracker.getInstance()
                    .trackGaEvent(AnalyticsTracker.CANCEL_SUBSCRIPTION, AnalyticsTracker.CLICKED,
                        AnalyticsTracker.CANCEL_SUBSCRIPTION_SETTING);
                startActivity(new Intent(SettingsActivity.this, SubscriptionCancelActivity.class));
            }
        });
        mContactUs.setOnClickListener(this::onContactUsClick);
    }

    /**
     * Plans are reached through presenter.getUser; this method is the delayed target of
     * retryPlanLoad.
     */
    final void fetchPlans() {
        presenter.getUser();
    }

    /**
     * Order matters here: the layout is inflated before the bind, the bind comes before
     * setupViews, and the user refresh is requested before handleIntent may replay a pending plan
     * tap.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply configuration.
        inflateContent(R.layout.activity_settings);
        setUnbinder(ButterKnife.bind(this));
        // Apply dependency injection.
        ((App) getApplicationContext())
            .getApplicationComponent()
            .plus(new SettingsModule(this, this))
            .inject(this);
        // Apply ActionBar.
        setTitleText(getString(R.string.settings_title));
        // Perform view manipulation.
        setupViews();
        // Send request to refresh user profile.
        presenter.refreshUser();
        enableConnectivityReceiver();
        // Process tasks that were pending before.
        handleIntent(getIntent());
        // The text is the description, a space, then the cancellation label. If the description
        // had 10 characters and the label 6, the text would have 17: the colour span would cover
        // indices 10 to 17, including the space, and the click span would cover 11 to 17, the
        // label only.
        String desc = getString(R.string.subscription_plan_desc_text);
        String fullText =
            desc + " " + getString(R.string.subscription_cancellation_policy_label);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        int redColor = getResources().getColor(R.color.app_default_red);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(redColor), desc.length(),
            fullText.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override public void onClick(View view) {
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CANCEL_SUBSCRIPTION,
                    AnalyticsTracker.CLICKED, AnalyticsTracker.CANCEL_SUBSCRIPTION_SETTING);
                startActivity(new Intent(SettingsActivity.this, SubscriptionCancelActivity.class));
            }

            // Sets the link colour again after the default styling, so the label keeps the app red
            // instead of the theme's link colour.
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = getResources().getColor(R.color.app_default_red);
                ds.setColor(color);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, desc.length() + 1, fullText.length(), 33);
        mSubscriptionDescText.setText(spannableStringBuilder);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the label would
        // be red but would not respond to taps.
        mSubscriptionDescText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the label from showing a coloured box while it is pressed.
        mSubscriptionDescText.setHighlightColor(Color.TRANSPARENT);
        mOfferTagText.setText(BriefcaseUtils.getOfferTagLine());
        // When the offer line is empty the view is removed from the layout instead of being left
        // as a blank line.
        if (TextUtils.isEmpty(BriefcaseUtils.getOfferTagLine())) {
            mOfferTagText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to the screen, so changes made elsewhere, such as a login, purchase or
     * sign-out, show here. It re-reads the user, recomputes trialPending, clears any snackbar,
     * redraws the account area and reloads plans.
     */
    @Override protected void onResume() {
        super.onResume();
        if (BriefcaseUtils.isLoggedIn()) {
            user = User.getCurrentUser();
            trialPending = BriefcaseUtils.isLoggedIn()
                && BriefcaseUtils.getCurrentUser() != null
                && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getPlanStatus())
                && TextUtils.equals(BriefcaseUtils.getCurrentUser().getPlanStatus().toLowerCase(),
                "new");
        } else {
            user = null;
        }
        dismissSnackbar();
        refreshUser();
        reload();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.SETTINGS_SCREEN);
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * If the screen was opened for a target other than HOME, back starts a fresh home task that
     * clears the stack, instead of returning to whatever launched this screen.
     */
    @Override public void onBackPressed() {
        if (accessType == AppConstants.BackTarget.HOME) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(new Intent(this, HomeActivity.class));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Also clears the snackbar state stored in BriefcaseUtils, not only the one kept by the base
     * class.
     */
    @Override public void onSnackbarDismissed() {
        super.onSnackbarDismissed();
        BriefcaseUtils.clearSnackbarState();
    }

    /**
     * If a purchase is still waiting, it is sent again with the retry flag set to true; otherwise
     * the user and plans are fetched again.
     */
    @Override public void onSnackbarHidden() {
        if (pendingPurchase != null) {
            presenter.updatePurchase(pendingPurchase, true);
        } else {
            presenter.getUser();
        }
    }

    /**
     * Reloads after reconnecting only when showInfo has marked that a reload is needed.
     */
    @Override public void markConnected() {
        super.markConnected();
        if (needsRefresh) {
            reload();
        }
    }

    /**
     * The presenter calls this with a purchase result message. The user is re-read so the
     * Transaction holds the latest plan, and checkout is opened with request code 101. The pending
     * purchase is then cleared, so later snackbar events do not resend it.
     */
    @Override public void showMessage(String message) {
        if (BriefcaseUtils.isLoggedIn()) {
            user = User.getCurrentUser();
        } else {
            user = null;
        }
        refreshUser();

        try {
            // Logs the trial event at most once per onResume check, because the flag is reset
            // right after logging. Any exception from analytics is caught, so checkout still
            // opens.
            if (trialPending) {
                App.getInstance().getFirebaseAnalytics()
                    .logEvent("trial_started", new Bundle());
                trialPending = false;
            }
        } catch (Exception e) {

        }
        Transaction transaction = new Transaction(user, message);
        Intent intent = new Intent(this, SubscriptionCheckoutActivity.class);
        intent.putExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY", transaction);
        startActivityForResult(intent, 101);
        pendingPurchase = null;
    }

    /**
     * After an error, a reconnect does not trigger a reload; only an info message marks one as
     * needed.
     */
    @Override public void showError(String error, String action) {
        super.showError(error, action);
        needsRefresh = false;
    }

    @Override public void showInfo(String info, String action) {
        super.showInfo(info, action);
        // Mark that refresh is needed after reconnect.
        needsRefresh = true;
    }

    /**
     * Signs out according to the stored login type. The Facebook path and the default path clear
     * login data straight away and show a toast. The Google path with a client connects first, and
     * the real sign-out finishes in callbacks, so the refreshUser call near the end runs before
     * that sign-out is done.
     */
    public void signOut() {
        AppConstants.LoginType loginType = AppPreferences.getUserSelectedLoginType();
        AnalyticsTracker.getInstance().logout();
        String text = null;
        switch (loginType) {
            case FACEBOOK: {
                BriefcaseUtils.clearLoginData();
                if (LoginManager.getInstance() != null) {
                    LoginManager.getInstance().logOut();
                }
                text = getResources().getString(R.string.logged_out);
            }
            break;

            case GOOGLE: {
                GoogleApiClient googleApiClient = App.getInstance().getGoogleApiClient();
                if (googleApiClient != null) {
                    try {
                        final GoogleApiClient finalGoogleApiClient = googleApiClient;
                        // connect() is called before the callbacks are registered, and
                        // showProgress stays up until onSignOutResult hides it.
                        finalGoogleApiClient.connect();
                        showProgress();
                        finalGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override public void onConnectionSuspended(int i) {
                                BriefcaseUtils.logMessage("Settings",
                                    "User unable to sign out due to GoogleSignInApi onConnectionSuspended");
                                showToast(getString(R.string.msg_unable_to_sign_out_due_to_network));
                            }

                            // Signs out of Firebase first, then revokes the Google sign-in on the
                            // connected client. The stored user is cleared only in the result
                            // callback.
                            @Override public void onConnected(Bundle bundle) {
                                FirebaseAuth.getInstance().signOut();
                                Auth.GoogleSignInApi.signOut(finalGoogleApiClient)
                                    .setResultCallback(this::onSignOutResult);
                            }

                            // Local data (the user, current plan, expiration and start records) is
                            // deleted only when Google reports success. On failure everything
                            // stays, and a toast reports it.
                            final void onSignOutResult(Status status) {
                                hideProgress();
                                String message = null;
                                if (status.isSuccess()) {
                                    User.clearCurrentUser();
                                    CurrentPlan.deleteAll();
                                    PlanExpiration.deleteAll();
                                    PlanStart.deleteAll();
                                    refreshUser();
                                    message = getResources().getString(R.string.logged_out);
                                } else {
                                    BriefcaseUtils.logMessage("Settings",
                                        "User unable to sign out due to GoogleSignInApi signout fails");
                                    message = getString(R.string.msg_unable_to_sign_out);
                                }
                                showToast(message);
                            }
                        });
                    } catch (Exception e) {
                        // If setup throws, the failure text goes into text, and the toast after
                        // the switch shows it.
                        BriefcaseUtils.logMessage("Settings",
                            "Something went wrong, User unable to sign out due to : " + e.getMessage());
                        text = getString(R.string.msg_unable_to_sign_out);
                    }
                    break;
                }
            }
            // Without a Google client, sign out locally like the other login types.

            default:
                BriefcaseUtils.clearLoginData();
                text = getResources().getString(R.string.logged_out);
                break;
        }
        // The Google path with a client leaves text null, so no toast appears here; its toast
        // comes from the callbacks.
        if (text != null) {
            showToast(text);
        }
        refreshUser();
        AnalyticsTracker.getInstance()
            .trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.SETTINGS,
                AnalyticsTracker.SIGN_OUT);
    }

    /**
     * Marks the user as NEW before opening login.
     */
    @Override public void openLoginScreen() {
        AnalyticsTracker.getInstance()
            .trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.SETTINGS,
                AnalyticsTracker.SIGN_UP_ACTION);
        trackActivity(this);
        AppPreferences.setUserType(AppConstants.UserType.NEW.name());
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Only shows the confirmation dialog; the actual sign-out happens in signOut.
     */
    @Override public void onSignOutClick() {
        super.onSignOutClick();
        SignOutDialog.newInstance().show(getSupportFragmentManager());
    }

    /**
     * Plan name and expiry are filled only when the stored user has them, so missing values leave
     * the old text in place. A logged-in user sees either the expired plan layout or the current
     * plan layout, or neither when not subscribed. A logged-out user sees only the sign-up button.
     */
    @Override public void refreshUser() {
        if (BriefcaseUtils.isLoggedIn()) {
            user = User.getCurrentUser();
            CurrentPlan currentPlan = user.getPlan();
            if (currentPlan != null) {
                mCurrentPlan.setText(currentPlan.getName());
            }
            PlanExpiration planExpiration = user.getPlanExpiration();
            if (planExpiration != null) {
                String expiryDate = planExpiration.getDate();
                mExpiryDate.setText(BriefcaseUtils.formatDayMonthYear(expiryDate));
            }
        }
        // Expiry is checked before subscription, so a user who is both expired and subscribed sees
        // the expired layout.
        if (BriefcaseUtils.isLoggedIn()) {
            showSignOutButton();
            if (BriefcaseUtils.isPlanExpired()) {
                mExpirePlanLayout.setVisibility(View.VISIBLE);
                mCurrentPlanLayout.setVisibility(View.GONE);
            } else if (BriefcaseUtils.isSubscribed()) {
                mExpirePlanLayout.setVisibility(View.GONE);
                mCurrentPlanLayout.setVisibility(View.VISIBLE);
            } else {
                mExpirePlanLayout.setVisibility(View.GONE);
                mCurrentPlanLayout.setVisibility(View.GONE);
            }
            mMyDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            showSignUpButton();
            mExpirePlanLayout.setVisibility(View.GONE);
            mCurrentPlanLayout.setVisibility(View.GONE);
            mMyDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the retry link and shows progress, then fetches after a 500 ms delay on the main
     * thread. reload does the same with no delay.
     */
    public void retryPlanLoad() {
        hidePlanRetry();
        showPlanProgress();
        new Handler().postDelayed(this::fetchPlans, 500);
    }

    @Override public void showPaymentFail() {
        startActivity(new Intent(this, PaymentFailActivity.class));
    }

    @Override public void showPlanProgress() {
        mPlanProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hidePlanProgress() {
        mPlanProgressBar.setVisibility(View.GONE);
    }

    public void hidePlanRetry() {
        mPlanRetry.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new adapter for the given list, and clears needsRefresh so a later
     * reconnect does not fetch again.
     */
    @Override public void showPlans(ArrayList<UserPlan> plans) {
        this.plans = plans;
        needsRefresh = false;
        SelectPlanListAdapter selectPlanListAdapter = new SelectPlanListAdapter(this, plans);
        selectPlanListAdapter.notifyDataSetChanged();
        mSelectPlanList.setAdapter(selectPlanListAdapter);
    }

    /**
     * A logged-out user is sent to login with the plan and the PAYMENT target, which handleIntent
     * later replays. A logged-in user whose auto-renewal runs on another platform gets an info
     * dialog instead of payment. Both platform strings are lowercased, so a difference only in
     * case still counts as a match.
     */
    public void onPlanSelected(UserPlan plan) {
        selectedPlan = plan;
        BriefcaseUtils.logMessage("Settings", "Clicked on plan: " + plan.getName());
        if (User.getCurrentUser() != null) {
            if (User.getCurrentUser().isAutoRenewable()
                    && !TextUtils.isEmpty(User.getCurrentUser().getAutoRenewPlatform())
                    && !TextUtils.equals(getString(R.string.android).toLowerCase(),
                    User.getCurrentUser().getAutoRenewPlatform().toLowerCase())) {
                RenewInfoDialog.newInstance(User.getCurrentUser().getAutoRenewPlatform())
                    .showDialog(getSupportFragmentManager());
            } else {
                // Reached when there is no auto-renewal, no renewal platform, or a platform that
                // matches the android string resource.
                GooglePaymentDialog.newInstance(plans, plan, false)
                    .showPaymentDialog(getSupportFragmentManager());
            }
        } else {
            AppPreferences.setUserType(AppConstants.UserType.NEW.name());
            GetAccessPendingIntent getAccessPendingIntent =
                new GetAccessPendingIntent(AppConstants.BackTarget.PAYMENT.name(), plan);
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
            startActivity(i);
        }
    }

    /**
     * The purchase is stored before the first update is sent, so if a snackbar is hidden before
     * showMessage, the update can be retried.
     */
    public void startPurchase(PurchaseInput purchaseInput) {
        pendingPurchase = purchaseInput;
        presenter.updatePurchase(purchaseInput, false);
    }

    @Override public void showSessionExpired() {
        SessionExpiredDialog.newInstance().show(getSupportFragmentManager());
    }

    // Utilities.

    final void handlePendingAccess(GetAccessPendingIntent pendingIntent) {
        // Replays the stored plan as if the user had tapped it; by now login has normally set a
        // current user, so onPlanSelected takes the dialog branch.
        onPlanSelected(pendingIntent.getUserPlan());
    }

    /**
     * Clears any snackbar and shows the plan spinner before asking the presenter for the user and
     * plans.
     */
    private void reload() {
        dismissSnackbar();
        showPlanProgress();
        presenter.getUser();
    }

    // Event Listener.

    final void onContactUsClick(View view) {
        startActivity(new Intent(this, ContactUsActivity.class));
    }

    final void onTermsClick(View view) {
        startActivity(new Intent(this, TermsConditionsActivity.class));
    }

    final void onPrivacyPolicyClick(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    final void onAboutUsClick(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    final void onRetryClick(View view) {
        retryPlanLoad();
    }

    /**
     * Opens the details screen in UPDATE mode and passes along the stored current user.
     */
    final void onMyDetailsClick(View view) {
        Intent intent = new Intent(this, MyDetailsActivity.class);
        intent.putExtra("USER_INTENT_KEY", User.getCurrentUser());
        intent.putExtra("MY_DETAILS_SCREEN_TYPE_INTENT_KEY",
            AppConstants.UpdateType.UPDATE.name());
        startActivity(intent);
    }
}
