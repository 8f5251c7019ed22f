/*
 * Drives the settings screen's plan list and the server-side confirmation of a Google Play
 * purchase. getUser shows cached plans or requests them; the overridden handleResponse shows
 * returned plans, and handleError falls back to cached ones. updatePurchase sends the purchase. On
 * a failure or a non-200 status, fetchUser re-reads the user to see whether the plan is already
 * active, and otherwise updatePurchase is called again. retryCount, pendingRetry and purchaseInput
 * carry state across these round trips. refreshUser separately reloads the user through its own
 * consumers and does not touch the retry state.
 */
package com.th.briefcase.ui.settings.presenter2;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.settings.contract.SettingsContract;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.subscription.model.GooglePurchaseUpdate;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheNetworkResponse;

import java.lang.reflect.Modifier;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsPresenter extends BasePresenter implements SettingsContract.Presenter {
    private SettingsContract.View2 settingsView;
    private SettingsContract.PlansView plansView;
    /**
     * retryCount counts updatePurchase calls and is compared against maxRetries (5) by the
     * purchase handlers. Nothing here lowers it again, so the count carries over between purchases
     * on the same presenter.
     */
    private int retryCount = 0, maxRetries = 5;
    /**
     * Set only by a forced updatePurchase; when that attempt fails, the flag is cleared and
     * showPaymentFail replaces the generic validation error.
     */
    private boolean pendingRetry = false;
    /**
     * The purchase being confirmed, kept so the user-check handlers can resend it and so it can be
     * saved as pending or last-successful in AppPreferences.
     */
    private PurchaseInput purchaseInput;

    public SettingsPresenter(SettingsContract.View2 view, SettingsContract.PlansView plansView, SettingsActivity inputActivity) {
        super(view, plansView, inputActivity);
        this.settingsView = view;
        this.plansView = plansView;
    }

    /**
     * Hides the plan spinner, drops plans named free in any case, and shows the rest on both
     * views; for example [Free, Monthly, Yearly] becomes [Monthly, Yearly]. A null or empty list
     * shows a server error instead.
     */
    private void showPlans(ArrayList<UserPlan> userPlans, boolean updateSharedPrefs) {
        settingsView.hidePlanProgress();
        if (userPlans != null && userPlans.size() > 0) {
            ArrayList<UserPlan> plans = new ArrayList<>();
            for (UserPlan plan : userPlans)
                if (!TextUtils.equals(plan.getName().toLowerCase(), "free"))
                    plans.add(plan);
            plansView.showPlans(plans);
            settingsView.showPlans(plans);
            // The cache key repeats the plan request URL, adding ?loggedInEmail= and the email for
            // a logged-in user with one, so cached lists are kept apart per user.
            String url = ApiClient.BASE_URL + "subscriptionPlan/all";
            if (BriefcaseUtils.isLoggedIn() && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getEmail()))
                url += "?loggedInEmail=" + BriefcaseUtils.getCurrentUser().getEmail();
            if (updateSharedPrefs) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // exclude final (16), transient (128) and static (8) fields
                gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                Gson gson = gsonBuilder.create();
                CacheNetworkResponse.storeResponse(new CacheNetworkResponse(gson.toJson(plans), url, "", AppConstants.LaunchSource.USER_PLAN.name()));
            }
        } else
            settingsView.showError(context.getString(R.string.msg_server_error), context.getString(R.string.try_again));
    }

    /**
     * Re-reads the current user during purchase retries. Results arrive on the main thread through
     * ValidateSuccessConsumer and ValidateErrorConsumer. Exceptions while building the request are
     * printed and reach no handler.
     */
    private void fetchUser() {
        try {
            RequestInterface request = ApiClient.getService();
            BriefcaseUtils.setDefaultCredentials();
            settingsView.getDisposables().add(request.getUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                    .subscribe(new ValidateSuccessConsumer(this),
                            new ValidateErrorConsumer(this)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * On 200 the payload is a GooglePurchaseUpdate. Its user gets the current access token before
     * it replaces the stored user, the order id is shown, and the purchase moves from pending to
     * last-successful. Any other status re-checks the user while retryCount is below 5. Since
     * updatePurchase increments first, fetchUser follows calls 1 to 4, and a fifth failure reaches
     * the final branch.
     */
    private <T> void handlePurchaseResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        assert settingsView != null;
        if (response.getStatusCode() == 200) {
            settingsView.hideProgress();
            final GooglePurchaseUpdate purchase = (GooglePurchaseUpdate) response.getResponse();
            final User updatedUer = purchase.getUser();
            updatedUer.setAccessToken(User.getCurrentUser().getAccessToken());
            plansView.setUser(updatedUer);
            settingsView.showMessage(purchase.getOrderId());
            AppPreferences.setLastSuccessPurchase(purchaseInput);
            AppPreferences.setPurchasePlan((PurchaseInput) null);
        } else if (retryCount < maxRetries) {
            fetchUser();
        } else {
            // A forced attempt only shows showPaymentFail. Otherwise the purchase is saved back as
            // pending, last-successful is cleared, and the validation error is shown.
            if (pendingRetry) {
                pendingRetry = false;
                settingsView.showPaymentFail();
            } else {
                AppPreferences.setPurchasePlan(purchaseInput);
                AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
                settingsView.hideProgress();
                settingsView.showError(context.getString(R.string.payment_validation_failed), context.getString(R.string.try_again));
            }
        }
    }

    /**
     * Uses the same retry rule as a non-200 response. Once retries are used up, an unauthorised
     * error keeps the purchase pending and reports an expired session, even for a forced attempt.
     * Other errors mirror the failure branch of handlePurchaseResponse.
     */
    private void handlePurchaseError(Throwable throwable) {
        super.handleError(throwable);
        assert settingsView != null;
        if (retryCount < maxRetries) {
            fetchUser();
        } else {
            settingsView.hideProgress();
            if (BriefcaseUtils.isUnauthorisedError(throwable)) {
                AppPreferences.setPurchasePlan(purchaseInput);
                AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
                settingsView.showSessionExpired();
            } else {
                if (pendingRetry) {
                    pendingRetry = false;
                    settingsView.showPaymentFail();
                } else {
                    settingsView.showError(context.getString(R.string.payment_validation_failed), context.getString(R.string.try_again));
                    AppPreferences.setPurchasePlan(purchaseInput);
                    AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
                }
            }
        }
    }

    /**
     * Treats the purchase as done only when the server user is non-null, has a plan, and has a
     * status of active in any case. It then stores that user and shows an empty message, unless
     * the local plan id is empty and equals the server's id. That case, and every inactive or
     * non-200 result, resends the purchase as a non-forced call, which raises retryCount.
     */
    private <T> void handleUserResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        assert settingsView != null;
        if (response.getStatusCode() == 200) {
            final User user = (User) response.getResponse();
            if (user != null && !TextUtils.isEmpty(user.getPlanStatus()) && user.getPlan() != null && TextUtils.equals(user.getPlanStatus().toLowerCase(), "active")) {
                user.setAccessToken(User.getCurrentUser().getAccessToken());
                final User currentUser = User.getCurrentUser();
                if (currentUser == null || currentUser.getPlan() == null || currentUser.getPlan() == null || !TextUtils.isEmpty(currentUser.getPlan().getPlanId()) || !TextUtils.equals(currentUser.getPlan().getPlanId(), user.getPlan().getPlanId())) {
                    settingsView.hideProgress();
                    plansView.setUser(user);
                    settingsView.showMessage("");
                    AppPreferences.setLastSuccessPurchase(purchaseInput);
                    AppPreferences.setPurchasePlan((PurchaseInput) null);
                } else
                    updatePurchase(purchaseInput, false);
            } else
                updatePurchase(purchaseInput, false);
        } else
            updatePurchase(purchaseInput, false);
    }

    /**
     * An unauthorised error ends the loop, with the purchase kept pending and the session-expired
     * view shown. Any other error resends the purchase, so retryCount still bounds the loop.
     */
    private void handleUserError(Throwable throwable) {
        super.handleError(throwable);
        if (BriefcaseUtils.isUnauthorisedError(throwable)) {
            AppPreferences.setPurchasePlan(purchaseInput);
            AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
            settingsView.showSessionExpired();
        } else
            updatePurchase(purchaseInput, false);
    }

    /**
     * Handles the result of refreshUser. On 200 the returned user gets the current token and
     * replaces the stored user, the view refreshes, and the user-call time is recorded. Other
     * statuses get only the base handling.
     */
    private <T> void handleUserUpdate(BaseResponse<T> response) {
        super.handleResponse(response);
        assert settingsView != null;
        if (response.getStatusCode() == 200) {
            final User updatedUer = (User) response.getResponse();
            updatedUer.setAccessToken(User.getCurrentUser().getAccessToken());
            plansView.setUser(updatedUer);
            settingsView.refreshUser();
            AppPreferences.updateUserCallTime();
        }
    }

    /**
     * Errors from refreshUser get only the base presenter's handling, with no change to the view.
     */
    private void handleUserUpdateError(Throwable throwable) {
        super.handleError(throwable);
    }

    /**
     * Loads subscription plans: a non-null getSubscriptionPlans(true) is shown without re-caching.
     * Otherwise the session token is reset and plans are requested, passing the email when a
     * logged-in user has one.
     */
    @Override
    public void getUser() {
        settingsView.showPlanProgress();
        if (BriefcaseUtils.getSubscriptionPlans(true) != null)
            showPlans(BriefcaseUtils.getSubscriptionPlans(true), false);
        else {
            RequestInterface request = ApiClient.getService();
            BriefcaseUtils.resetSessionToken();
            subscribe(BriefcaseUtils.isLoggedIn() && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getEmail()) ? request.getUserPlans(null, BriefcaseUtils.getCurrentUser().getEmail()) : request.getUserPlans(null));
        }
    }

    /**
     * Casts the payload unchecked to a list of UserPlan and shows it with caching enabled.
     */
    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        showPlans((ArrayList<UserPlan>) response.getResponse(), true);
    }

    /**
     * Sends the purchase, with results routed through PurchaseSuccessConsumer and
     * PurchaseErrorConsumer to the purchase handlers. Progress is shown here and hidden by those
     * handlers.
     */
    @Override
    public void updatePurchase(PurchaseInput purchaseInput, boolean forceRetry) {
        // a forced call skips the remaining automatic retries
        if (forceRetry) {
            // With maxRetries 5, retryCount becomes 6 after the increment below, so any failure
            // goes straight to the final branch, where pendingRetry selects showPaymentFail.
            pendingRetry = true;
            retryCount = maxRetries;
        }
        retryCount++;
        RequestInterface request = ApiClient.getService();
        BriefcaseUtils.setDefaultCredentials();
        settingsView.showProgress();
        // Stored before the request so that later handlers resend and persist this same input.
        this.purchaseInput = purchaseInput;
        settingsView.getDisposables().add(request.updateGooglePlayPurchase(purchaseInput)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new PurchaseSuccessConsumer(this),
                        new PurchaseErrorConsumer(this)));
    }

    /**
     * For a failed plan request, falls back to getSubscriptionPlans(false). Without cached plans,
     * a connected device with a non-timeout error gets a server error, and every other case gets
     * the internet-problem notice, so a timeout counts as a connection problem.
     */
    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);
        settingsView.hidePlanProgress();
        if (BriefcaseUtils.getSubscriptionPlans(false) != null)
            showPlans(BriefcaseUtils.getSubscriptionPlans(false), false);
        else if (settingsView.isConnected() && !(throwable instanceof SocketTimeoutException))
            settingsView.showError(context.getString(R.string.msg_server_error), context.getString(R.string.try_again));
        else
            settingsView.showInfo(context.getString(R.string.problem_with_internet_desc), context.getString(R.string.snack_bar_Settings_label));
    }

    /**
     * Reached from ValidateSuccessConsumer with the user re-read by fetchUser.
     */
    final void onUserResponse(BaseResponse baseResponse) {
        handleUserResponse(baseResponse);
    }

    /**
     * Reached from UserErrorConsumer, so it handles refreshUser failures, not fetchUser ones.
     */
    final void onUserError(Throwable throwable) {
        handleUserUpdateError(throwable);
    }

    /**
     * Makes the same request as fetchUser but routes it to handleUserUpdate and
     * handleUserUpdateError, leaving the purchase retry state untouched.
     */
    @Override
    public void refreshUser() {
        try {
            RequestInterface request = ApiClient.getService();
            BriefcaseUtils.setDefaultCredentials();
            settingsView.getDisposables().add(request.getUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                    .subscribe(new UserSuccessConsumer(this),
                            new UserErrorConsumer(this)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Reached from UserSuccessConsumer after refreshUser.
     */
    final void onUserUpdateResponse(BaseResponse baseResponse) {
        handleUserUpdate(baseResponse);
    }

    final void onPurchaseFailure(Throwable throwable) {
        handlePurchaseError(throwable);
    }

    final void onPurchaseSuccessResponse(BaseResponse baseResponse) {
        handlePurchaseResponse(baseResponse);
    }

    /**
     * Reached from ValidateErrorConsumer when the fetchUser request fails.
     */
    final void onValidateFailure(Throwable throwable) {
        handleUserError(throwable);
    }
}
