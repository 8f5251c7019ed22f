/*
 * Shows the subscription plans and sends a chosen plan to login, a renewal-info dialog or a
 * payment dialog, then hands a finished transaction to a checkout screen. onCreate reads the
 * launch extras and injects the presenter through SubscriptionModule. It then either asks the
 * presenter to refresh the user, hiding the layout until onUserRefreshed, or starts loading plans
 * at once. The presenter answers through the SubscriptionView callbacks: showPlans fills the list
 * and showMessage opens checkout. The snackbar and connectivity callbacks use the flags below to
 * retry a plan load or a purchase validation.
 */
package com.th.briefcase.ui.subscription.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansBold;
import com.th.briefcase.customwidgets.CustomTextPTSansRegular;
import com.th.briefcase.customwidgets.DividerItemDecoration;
import com.th.briefcase.di2.SubscriptionModule;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.article.view.SessionExpiredDialog;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.payment.GooglePaymentDialog;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.settings.view.PaymentFailActivity;
import com.th.briefcase.ui.settings.view.RenewInfoDialog;
import com.th.briefcase.ui.subscription.contract.SubscriptionContract;
import com.th.briefcase.ui.subscription.adapter.SubscriptionListAdapter;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription_cancel.SubscriptionCancelActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import java.util.ArrayList;

/**
 * The ButterKnife fields below are usable only after the bind call in onCreate. The presenter is
 * used only after the component's inject call there.
 */
public class SubscriptionActivity extends BaseActivity implements SubscriptionContract.SubscriptionView {

    @BindView(R.id.subscription_main_layout)
    ViewGroup mSubscriptionMainLayout;

    @BindView(R.id.subscription_list)
    RecyclerView mSubscriptionListView;

    @BindView(R.id.sub_exp_layout)
    LinearLayout mSubExpLayout;

    @BindView(R.id.select_exp_sub_text_view)
    CustomTextPTSansBold mSelectExpSubTextView;

    @BindView(R.id.select_sub_text_view)
    CustomTextPTSansRegular mSelectSubTextView;

    @BindView(R.id.get_free_access)
    TextView mFreeAccessTextView;

    @BindView(R.id.subscription_message)
    TextView mSubsMessageTextView;

    @BindView(R.id.offer_tag_line)
    TextView mOfferTagLineTextView;

    @BindView(R.id.cancellation_policy)
    TextView mCancellationPolicy;

    SubscriptionContract.Presenter presenter;

    /**
     * Cached by updateLayoutForState and null until it first runs. With reloadUser set it stays
     * null until onUserRefreshed, so onResume tracks the plain plans screen and onBackPressed
     * takes the normal back path.
     */
    AppConstants.SubscriptionStatus userState;

    /**
     * Parcelable taken from the launch extras. It drives the entry analytics, the shared-article
     * back event and the redirect after checkout.
     */
    private GetAccessPendingIntent pendingIntent;
    /**
     * Last list delivered to showPlans. The free-trial link uses its first entry, and the payment
     * dialog receives the whole list.
     */
    private ArrayList<UserPlan> userPlans;
    /**
     * Kept so onSnackbarHidden can validate the same purchase again with the retry flag set to
     * true. showMessage clears it once checkout opens.
     */
    private PurchaseInput pendingPurchase;
    /**
     * Replaced by the SUBSCRIPTION_SOURCE extra when that extra names a valid enum constant.
     */
    AppConstants.SubscriptionSource subscriptionSource = AppConstants.SubscriptionSource.SUBSCRIPTION_SOURCE_OTHER;

    /**
     * True while a plan load is in flight: set by getPassword and cleared by showPlans.
     * onSnackbarHidden gives it priority over retrying a pending purchase.
     */
    boolean checkoutPending = false;
    /**
     * Read from extras, default true. When false, onBackPressed always takes the normal back path.
     */
    private boolean clearBackActivities = true;
    private boolean reloadUser = false;
    /**
     * Set by showInfoSnackbar and cleared by showError and showPlans. markConnected reloads the
     * plans only while it is true.
     */
    private boolean hasRequestError = false;
    /**
     * Recomputed on every onResume. showMessage consumes it so the trial_started event is logged
     * at most once per resume.
     */
    private boolean trialStartPending = false;

    /**
     * Shared path for onCreate and onUserRefreshed. It reveals the layout, which is hidden during
     * a user refresh, sets the title for the current state and starts the plan load.
     */
    private void getAccessPendingIntent() {
        mSubscriptionMainLayout.setVisibility(View.VISIBLE);
        updateLayoutForState();
        getPassword();
    }

    /**
     * Shows progress and marks a load as pending before asking the presenter. The answer arrives
     * through showPlans or the error and snackbar callbacks.
     */
    private void getPassword() {
        showProgress();
        checkoutPending = true;
        presenter.loadPlans();
    }

    /**
     * EXPIRED shows the expiry section and the renew title. Any other state hides the expiry
     * views, keeps the plans title and leaves mSelectSubTextView as it was.
     */
    private void updateLayoutForState() {
        userState = getUserState();
        int titleRes = R.string.subscription_plans_label;
        Resources resources;

        switch (userState) {
            case EXPIRED:
                mSubExpLayout.setVisibility(View.VISIBLE);
                mSelectExpSubTextView.setVisibility(View.VISIBLE);
                mSelectSubTextView.setVisibility(View.GONE);
                resources = getResources();
                titleRes = R.string.subscription_renew_label;
                break;
            default:
                mSubExpLayout.setVisibility(View.GONE);
                mSelectExpSubTextView.setVisibility(View.GONE);
                resources = getResources();
                break;
        }
        setTitleText(resources.getString(titleRes));
    }

    private AppConstants.SubscriptionStatus getUserState() {
        return User.getSubscriptionStatus();
    }

    @Override
    public void onUserRefreshed() {
        getAccessPendingIntent();
    }

    /**
     * Bound as the cancellation policy view's click listener in onCreate. It records the click,
     * then opens the cancellation screen.
     */
    final void onCancellationPolicyClick(View view) {
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SUBSCRIPTION_PAGE, AnalyticsTracker.CLICKED, AnalyticsTracker.CANCEL_SUBSCRIPTION_SETTING);

        Intent intent = new Intent(this, SubscriptionCancelActivity.class);
        startActivity(intent);
    }

    /**
     * Stores the purchase before validating, so a later snackbar dismissal can resend it with
     * retry true.
     */
    public void purchase(PurchaseInput purchase) {
        pendingPurchase = purchase;
        presenter.validatePurchase(purchase, false);
    }

    /**
     * Three routes. A logged-in user whose auto-renew platform is non-empty and differs from
     * R.string.android, ignoring case, gets the renewal-info dialog. Any other logged-in user gets
     * the payment dialog, with freeTrial passed through. A logged-out user goes to login, carrying
     * a pending intent with back target PAYMENT and the plan.
     */
    public void onPlanClicked(UserPlan plan, boolean freeTrial) {
        BriefcaseUtils.logMessage("Subscription", "Clicked on plan: " + plan.getName());

        if (BriefcaseUtils.isLoggedIn()) {
            if (User.getCurrentUser().isAutoRenewable() && !TextUtils.isEmpty(User.getCurrentUser().getAutoRenewPlatform()) &&
                    !TextUtils.equals(getString(R.string.android).toLowerCase(), User.getCurrentUser().getAutoRenewPlatform().toLowerCase())) {
                RenewInfoDialog.newInstance(User.getCurrentUser().getAutoRenewPlatform())
                        .showDialog(getSupportFragmentManager());
            } else {
                GooglePaymentDialog.newInstance(userPlans, plan, freeTrial)
                        .showPaymentDialog(getSupportFragmentManager());
            }
        } else {
            GetAccessPendingIntent accessPendingIntent = new GetAccessPendingIntent(AppConstants.BackTarget.PAYMENT.name(), plan);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", accessPendingIntent);
            startActivity(intent);
        }
    }

    @Override
    public void showMessage(String transactionId) {
        // Errors from the analytics call are swallowed so that checkout still opens.
        try {
            if (trialStartPending) {
                App.getInstance().getFirebaseAnalytics().logEvent("trial_started", new Bundle());
                trialStartPending = false;
            }
        }
        catch (Exception e) {}

        // Request code 101 pairs with the result-code check in onActivityResult. pendingPurchase
        // is cleared so that onSnackbarHidden no longer revalidates it.
        Transaction transaction = new Transaction(User.getCurrentUser(), transactionId);
        Intent intent = new Intent(this, SubscriptionCheckoutActivity.class);
        intent.putExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY", transaction);
        startActivityForResult(intent, 101);
        pendingPurchase = null;
    }

    @Override
    public void showError(String title, String message) {
        super.showError(title, message);
        // Clearing the flag means a later reconnect does not reload the plans after a plain error.
        hasRequestError = false;
    }

    /**
     * Also clears checkoutPending, so a later snackbar dismissal retries the purchase rather than
     * the plan load.
     */
    @Override
    public void showPlans(ArrayList<UserPlan> plans) {
        userPlans = plans;
        hasRequestError = false;
        checkoutPending = false;
        String userStatus =  getUserState().name().toLowerCase();
        // Compares lowercased enum names. Only a NEW user with at least one plan sees the
        // free-access link and the trial message.
        if(TextUtils.equals(userStatus, AppConstants.SubscriptionStatus.NEW.name().toLowerCase()) && plans!= null && plans.size() > 0)
        {
            mFreeAccessTextView.setVisibility(View.VISIBLE);
            String trialText = getString(R.string.subscription_trail_text3);
            mSubsMessageTextView.setText(trialText);
            mSubsMessageTextView.setVisibility(View.VISIBLE);
        }
        // Each call sets a fresh layout manager and adapter and adds a divider decoration to the
        // list.
        mSubscriptionListView.setLayoutManager(new LinearLayoutManager(this));
        SubscriptionListAdapter adapter = new SubscriptionListAdapter(this, plans);
        adapter.notifyDataSetChanged();
        mSubscriptionListView.setAdapter(adapter);

        DividerItemDecoration draw = new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.dotted));
        mSubscriptionListView.addItemDecoration(draw);
    }

    @Override
    public void onUnauthorised() {
        SessionExpiredDialog.newInstance().show(getSupportFragmentManager());
    }

    @Override
    public void showRetryPrompt() {
        startActivity(new Intent(this, PaymentFailActivity.class));
    }

    @Override
    protected void showInfoSnackbar(String title, String message) {
        super.showInfoSnackbar(title, message);
        // Marking the request as failed lets markConnected reload the plans when the connection
        // returns.
        hasRequestError = true;
    }

    @Override
    public void onSnackbarHidden() {
        // A pending plan load is retried first. Otherwise a stored purchase is validated again
        // with retry true.
        if (checkoutPending) {
            getPassword();
        } else if (pendingPurchase != null) {
            checkoutPending = false;
            presenter.validatePurchase(pendingPurchase, true);
        }
    }

    @Override
    public void onSnackbarDismissed() {
        super.onSnackbarDismissed();
        // Dismissing the snackbar sends the user to the system settings.
        BriefcaseUtils.openSystemSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 101, whatever the request code was.
        if (resultCode == 101) {
            Intent intent;
            String articleDate = null;
            boolean shouldRedirectSubs = false;

            // Redirect and analytics happen only when the pending intent names a screen type.
            if (pendingIntent != null && !TextUtils.isEmpty(pendingIntent.getScreenType())) {
                shouldRedirectSubs = true;
                try {
                    // The date starts as the archive-date preference and is replaced by the
                    // pending intent's date unless that getter throws.
                    articleDate = AppPreferences.getSettingViewArchiveDate();
                    try {
                        articleDate = pendingIntent.getArticleDate();
                    } catch (Exception e) {
                    }
                    OneContentAccess contentAccess = OneContentAccess.findByDate(articleDate);
                    if (contentAccess != null && !TextUtils.isEmpty(contentAccess.getArticleTitle())) {
                        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.ONE_CONTENT_ACCESS, AnalyticsTracker.SUBSCRIBED_EVENT, contentAccess.getArticleTitle());
                        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.ONE_CONTENT_ACCESS, AnalyticsTracker.CLICKED, pendingIntent.getArticleCategory());

                    }
                    AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.PURCHASE, pendingIntent.getArticleCategory());
                    // For the SHARE entry point, the label comes from the plan validity period:
                    // "3", "6" or "12" map to the three-, six- and twelve-month labels. Any other
                    // value, or a user without a subscribed plan, sends an empty label.
                    if (pendingIntent.getLaunchType() == AppConstants.EntryPoint.SHARE) {
                        String planLabel = "";
                        if (BriefcaseUtils.getCurrentUser() != null && BriefcaseUtils.isSubscribed() && BriefcaseUtils.getCurrentUser().getPlan() != null && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getPlan().getValidityPeriod())) {
                            String validityPeriod = BriefcaseUtils.getCurrentUser().getPlan().getValidityPeriod();
                            if (TextUtils.equals(validityPeriod, "3")) {
                                planLabel = AnalyticsTracker.THREE_MONTHS;
                            } else if (TextUtils.equals(validityPeriod, "6")) {
                                planLabel = AnalyticsTracker.SIX_MONTHS;
                            } else if (TextUtils.equals(validityPeriod, "12")) {
                                planLabel = AnalyticsTracker.TWELVE_MONTHS;
                            }
                        }
                        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARED_ARTICLE, AnalyticsTracker.SUBSCRIBED_EVENT, planLabel);

                    }

                } catch (Exception e) {
                }
            }

            // Opens the article details with the pending intent and the direct-open flag, then
            // returns. If building or starting that intent throws, it falls back to the home
            // screen below.
            if (shouldRedirectSubs) {
                try {
                    intent = new Intent(new Intent(this, ArticleDetailsActivity.class));
                    intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
                    intent.putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return;
                } catch (Exception e) {
                    intent = new Intent(new Intent(this, HomeActivity.class));
                }
            } else {
                intent = new Intent(new Intent(this, HomeActivity.class));
            }
            // CLEAR_TOP removes activities above an existing home instance before this screen
            // finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (pendingIntent != null && pendingIntent.getLaunchType() == AppConstants.EntryPoint.SHARE) {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARED_ARTICLE, AnalyticsTracker.EXIT, AnalyticsTracker.PLAN);

        }
        // && binds tighter than ||, so normal back applies when the state is neither EXPIRED nor
        // NEW, or when clearing is off. Example: a NEW user with clearBackActivities true instead
        // lands on home in a freshly cleared task.
        if (userState != AppConstants.SubscriptionStatus.EXPIRED && userState != AppConstants.SubscriptionStatus.NEW || !clearBackActivities) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent(new Intent(this, HomeActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: inflate and bind the views, read the extras, inject the presenter,
        // then start loading. Spans and listeners are set up last.
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_subscription);
        setUnbinder(ButterKnife.bind(this));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY") != null) {
                pendingIntent = bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY");
                if (pendingIntent != null && !TextUtils.isEmpty(pendingIntent.getScreenType())) {
                    AppConstants.ContentSource screenType = AppConstants.ContentSource.ARTICLE_DETAILS;
                    try {
                        // An unknown or malformed screen type keeps the ARTICLE_DETAILS default,
                        // so an event is still sent.
                        screenType = AppConstants.ContentSource.valueOf(pendingIntent.getScreenType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switch (screenType) {
                        case ARTICLE_DETAILS:
                            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.CLICKED, AnalyticsTracker.ARTICLE_LABEL);
                            break;
                        case FOLIO:
                            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.CLICKED, AnalyticsTracker.FOLIO_LABEL);
                            break;
                        case EQUIP:
                            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.CLICKED, AnalyticsTracker.QOTD_LABEL);
                            break;

                        case POLL:
                            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.CLICKED, AnalyticsTracker.POLL_LABEL);
                            break;

                        case PLOT:
                            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.CLICKED, AnalyticsTracker.PLOT_LABEL);
                            break;
                        case RELATED_STORIES:
                            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SECOND_ART, AnalyticsTracker.CLICKED, AnalyticsTracker.RELATED_ARTICLES);
                            break;
                        default:
                            break;
                    }
                }
            }

            if (!TextUtils.isEmpty(bundle.getString("SUBSCRIPTION_SOURCE"))) {
                try {
                    subscriptionSource = AppConstants.SubscriptionSource.valueOf(bundle.getString("SUBSCRIPTION_SOURCE"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When the extras are missing, the defaults are clear-back true and reload false.
            clearBackActivities = bundle.getBoolean("SUBSCRIPTION_SHOULD_CLEAR_BACK_ACTIVITIES_INTENT_KEY", true);
            reloadUser = bundle.getBoolean("SUBSCRIPTION_SHOULD_RELOAD_USER_INTENT_KEY", false);
        }
        ((App) getApplicationContext()).getApplicationComponent()
                .plus(new SubscriptionModule(this, this))
                .inject(this);

        // With reloadUser set, the layout stays hidden until the presenter calls onUserRefreshed.
        // Otherwise plans load at once.
        if (reloadUser) {
            mSubscriptionMainLayout.setVisibility(View.GONE);
            presenter.refreshUser();
        } else {
            getAccessPendingIntent();
        }
        String trailText1 = getString(R.string.subscription_trail_text1);
        String trailText2 = getString(R.string.subscription_trail_text2);
        // The text is text1, a space, then text2 in upper case. The size span covers all of it,
        // while the colour and click spans start at text1's length. For example, a 10-character
        // text1 puts the link from index 10 to the end, which takes in the space.
        String trailingText = trailText1 + " " + trailText2.toUpperCase();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(trailingText);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.subscription_price_text_size)), 0, trailingText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_article_header_color)), trailText1.length(), trailingText.length(), 0);

        // Opens the first plan as a free trial. It does nothing while no plans have loaded.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SELECTED, AnalyticsTracker.TRIAL_CLICKED, AnalyticsTracker.FREE_TRIAL);
                if (userPlans != null && userPlans.size() > 0) {
                    onPlanClicked(userPlans.get(0), true);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline while keeping the other link styling.
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, trailText1.length(), trailingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFreeAccessTextView.setText(spannableStringBuilder);
        // LinkMovementMethod is what passes taps to the ClickableSpan. The transparent highlight
        // hides the tap flash.
        mFreeAccessTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mFreeAccessTextView.setHighlightColor(Color.TRANSPARENT);
        mCancellationPolicy.setOnClickListener(this::onCancellationPolicyClick);
        enableConnectivityReceiver();
        // The tag line shows BriefcaseUtils.getSessionToken() and is hidden when that value is
        // empty.
        mOfferTagLineTextView.setText(BriefcaseUtils.getSessionToken());
        if (TextUtils.isEmpty(BriefcaseUtils.getSessionToken()))
            mOfferTagLineTextView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only for a logged-in user whose plan status equals "new" in any case. showMessage
        // then logs trial_started.
        trialStartPending = BriefcaseUtils.isLoggedIn() && BriefcaseUtils.getCurrentUser() != null
                && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getPlanStatus()) &&
                TextUtils.equals(BriefcaseUtils.getCurrentUser().getPlanStatus().toLowerCase(),"new");

        // Uses the cached state, so the renew screen is tracked only after updateLayoutForState
        // has seen EXPIRED.
        if (userState == AppConstants.SubscriptionStatus.EXPIRED)
            AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.RENEW_SUBSCRIPTION_PLANS_SCREEN);
        else
            AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.SUBSCRIPTION_PLANS_SCREEN);
    }

    @Override
    public void markConnected() {
        super.markConnected();
        // Reloads the plans on reconnection only after a request failed through the info snackbar.
        if (hasRequestError) getPassword();
    }
}
