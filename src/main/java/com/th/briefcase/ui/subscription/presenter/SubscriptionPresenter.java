/*
 * Drives the subscription screen: it loads the plan list, refreshes the signed-in user and
 * validates a Google Play purchase with a bounded retry loop. Plans come from a cached copy when
 * BriefcaseUtils has one, otherwise from the network, and network results are filtered, shown and
 * cached. Purchase validation and the follow-up user fetches run as RxJava subscriptions added to
 * the view's disposables and observed on the main thread. Their results reach package-private
 * callbacks through the small Consumer classes. retryCount, forceRetry and pendingPurchase are
 * shared by every callback of a validation round.
 */
package com.th.briefcase.ui.subscription.presenter;

import android.content.Context;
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
import com.th.briefcase.ui.subscription.contract.SubscriptionContract;
import com.th.briefcase.ui.subscription.model.GooglePurchaseUpdate;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheNetworkResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Modifier;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class SubscriptionPresenter extends BasePresenter implements SubscriptionContract.Presenter {
    /**
     * Counts validation requests sent by this presenter. Nothing sets it back to zero, so a later
     * purchase continues from the count an earlier one reached.
     */
    private int retryCount = 0;
    /**
     * Once retryCount reaches this value, a failed validation is reported instead of starting
     * another user fetch.
     */
    private int maxRetries = 5;
    /**
     * Set by an immediate single attempt. A final failure then shows the retry prompt instead of
     * the error message, and the flag is cleared.
     */
    private boolean forceRetry = false;
    private Context context;
    private SubscriptionContract.SubscriptionView view;
    private SubscriptionContract.PlansView plansView;
    /**
     * The purchase being validated. Retries resubmit it, and the outcome saves it to
     * AppPreferences either as the last successful purchase or as the pending purchase plan.
     */
    private PurchaseInput pendingPurchase;

    public SubscriptionPresenter(SubscriptionContract.SubscriptionView view, SubscriptionContract.PlansView plansView, SubscriptionActivity activity) {
        super(view, plansView, activity);
        this.view = view;
        this.plansView = plansView;
        this.context = activity;
    }

    @Override
    public void loadPlans() {
        view.showProgress();
        // A cached plan list, when present, is shown directly with storeResponse false, so it is
        // not written to the cache again.
        if (BriefcaseUtils.getSubscriptionPlans(true) != null) {
            handlePlans((ArrayList<UserPlan>) BriefcaseUtils.getSubscriptionPlans(true), false);
        } else {
            RequestInterface apiService = ApiClient.getService();
            BriefcaseUtils.resetSessionToken();
            // A signed-in user with an email requests plans together with that email; everyone
            // else makes the plain request.
            subscribe(BriefcaseUtils.isLoggedIn() && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getEmail())
                    ? apiService.getUserPlans(null, BriefcaseUtils.getCurrentUser().getEmail())
                    : apiService.getUserPlans(null));
        }
    }

    @Override
    public void refreshUser() {
        view.showProgress();
        try {
            RequestInterface apiService = ApiClient.getService();
            BriefcaseUtils.setDefaultCredentials();
            // The request runs on the App's scheduler and is delivered on the main thread, so the
            // consumers can touch the view; the view's disposables track the subscription.
            view.getDisposables().add(apiService.getUser().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                    .subscribe(new RefreshResponseConsumer(SubscriptionPresenter.this), new RefreshFailureConsumer(SubscriptionPresenter.this)));
        } catch (Exception ex) {
            // Exceptions while building or subscribing are only logged. No view callback follows,
            // so the progress shown above is not hidden here.
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public void validatePurchase(PurchaseInput input, boolean retryNow) {
        // Stored before the user check, so the retry callbacks resubmit this same input; it is
        // kept even when nothing is sent.
        pendingPurchase = input;
        if (User.getCurrentUser() != null) {
            // skip the remaining retries so this attempt is the last one
            if (retryNow) {
                forceRetry = true;
                retryCount = maxRetries;
            }
            // Counts this attempt. With retryNow, retryCount becomes 6 (maxRetries 5 plus one), so
            // any failure goes straight to the final branch. Without it, a fresh presenter's first
            // call makes it 1, and each failure resubmits until the count reaches 5, which is five
            // requests in all.
            retryCount++;
            assert view != null;
            view.showProgress();
            RequestInterface apiService = ApiClient.getService();
            BriefcaseUtils.setDefaultCredentials();
            // Success goes to onPurchaseResponse and errors to onPurchaseError, through
            // ValidationResponseConsumer and UserFailureConsumer.
            view.getDisposables().add(apiService.updateGooglePlayPurchase(input).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                    .subscribe(new ValidationResponseConsumer(SubscriptionPresenter.this), new UserFailureConsumer(SubscriptionPresenter.this)));
        }
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        // Treats each response payload as the plan list and marks it for caching.
        handlePlans((ArrayList<UserPlan>) response.getResponse(), true);
    }

    /**
     * Hides progress, drops any plan whose lower-cased name is free, and gives the rest to both
     * the store and the view. For example, Free, Monthly and Yearly show as Monthly and Yearly. A
     * null or empty list shows the server error instead.
     */
    private void handlePlans(ArrayList<UserPlan> plans, boolean storeResponse) {
        view.hideProgress();
        if (plans != null && plans.size() > 0) {
            ArrayList<UserPlan> filteredPlans = new ArrayList<>();
            for (UserPlan plan : plans) {
                if (!TextUtils.equals(plan.getName().toLowerCase(), "free")) {
                    filteredPlans.add(plan);
                }

            }
            plansView.setPlans(filteredPlans);
            view.showPlans(filteredPlans);
            // Builds the cache key as BASE_URL plus subscriptionPlan/all, adding a loggedInEmail
            // query when a signed-in user has an email.
            String url = ApiClient.BASE_URL + "subscriptionPlan/all";

            if (BriefcaseUtils.isLoggedIn() && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getEmail())) {
                url = url + "?loggedInEmail=" + BriefcaseUtils.getCurrentUser().getEmail();
            }

            if (storeResponse) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // This leaves final, transient and static fields out of the cached JSON, and the
                // cache holds the filtered list without the free plan.
                gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                Gson gson = gsonBuilder.create();
                CacheNetworkResponse.storeResponse(new CacheNetworkResponse(gson.toJson(filteredPlans), url, "", AppConstants.LaunchSource.USER_PLAN.name()));
            }
        } else {
            BriefcaseUtils.logMessage("Subscription", "Something went wrong due to null plan object");
            view.showError(context.getString(R.string.msg_server_error), context.getString(R.string.try_again));
        }
    }

    @Override
    public void handleError(Throwable e) {
        super.handleError(e);
        view.hideProgress();
        // Stored plans, read with false unlike loadPlans, take priority. Without them, an error
        // other than a timeout on a connected device shows the server error. A timeout or no
        // connection shows the internet hint with a Settings action.
        if (BriefcaseUtils.getSubscriptionPlans(false) != null) {
            handlePlans((ArrayList<UserPlan>) BriefcaseUtils.getSubscriptionPlans(false), false);
        } else if (!(e instanceof SocketTimeoutException) && view.isConnected()) {
            view.showError(context.getString(R.string.msg_server_error), context.getString(R.string.try_again));
        } else {
            view.showInfo(context.getString(R.string.problem_with_internet_desc), context.getString(R.string.snack_bar_Settings_label));
        }
    }

    private <T> void onPurchaseResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        assert view != null;
        view.hideProgress();
        // Only status 200 counts as validated. Any other code follows the same retry rule as a
        // request error.
        if (response.getStatusCode() == 200) {
            GooglePurchaseUpdate update = (GooglePurchaseUpdate) response.getResponse();
            User user = update.getUser();
            // The returned user takes the current user's access token before it replaces the
            // stored user.
            user.setAccessToken(User.getCurrentUser().getAccessToken());
            plansView.setUser(user);
            view.showMessage(update.getOrderId());
            // Success records the purchase as the last successful one and clears the pending plan;
            // the final failure branch does the reverse.
            AppPreferences.setLastSuccessPurchase(pendingPurchase);
            AppPreferences.setPurchasePlan((PurchaseInput) null);
        } else if (retryCount < maxRetries) {
            // Below the limit, fetches the user to check whether the purchase already took effect,
            // rather than resending at once.
            fetchUser();
        } else {
            if (forceRetry) {
                forceRetry = false;
                view.showRetryPrompt();
            } else {
                view.showError(context.getString(R.string.payment_validation_failed), context.getString(R.string.try_again));
                AppPreferences.setPurchasePlan(pendingPurchase);
                AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
            }
        }
    }

    private <T> void handleRefreshResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        view.hideProgress();
        assert view != null;
        // A non-200 status still calls onUserRefreshed, but leaves the stored user and the
        // user-call time unchanged.
        if (response.getStatusCode() == 200) {
            User user = (User) response.getResponse();
            user.setAccessToken(User.getCurrentUser().getAccessToken());
            plansView.setUser(user);
            view.onUserRefreshed();
            AppPreferences.updateUserCallTime();
        } else {
            view.onUserRefreshed();
        }
    }

    private void handleRefreshFailure(Throwable t) {
        super.handleError(t);
        view.hideProgress();
        // An unauthorised error signs the user out before onUserRefreshed; other errors just end
        // the refresh.
        if (BriefcaseUtils.isUnauthorisedError(t)) {
            BriefcaseUtils.signOut();
        }
        view.onUserRefreshed();
    }

    /**
     * Fetches the user during purchase retries: success goes to onUserValidated and errors to
     * onUserValidationError. If building the request throws, the exception is only logged and no
     * further retry follows.
     */
    private void fetchUser() {
        try {
            RequestInterface apiService = ApiClient.getService();
            BriefcaseUtils.setDefaultCredentials();
            view.getDisposables().add(apiService.getUser().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                    .subscribe(new UserResponseConsumer(SubscriptionPresenter.this), new ValidationFailureConsumer(SubscriptionPresenter.this)));
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    private void onPurchaseError(Throwable t) {
        super.handleError(t);
        assert view != null;
        // Below the limit, every error, unauthorised included, starts a user fetch; the
        // unauthorised case is only handled once the limit is reached.
        if (retryCount < maxRetries) {
            fetchUser();
        } else {
            // At the limit, an unauthorised error keeps the purchase pending and calls
            // onUnauthorised. A retryNow attempt shows the retry prompt. Anything else shows the
            // validation error and keeps the purchase pending.
            if (BriefcaseUtils.isUnauthorisedError(t)) {
                AppPreferences.setPurchasePlan(pendingPurchase);
                AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
                view.onUnauthorised();
            } else if (forceRetry) {
                forceRetry = false;
                view.showRetryPrompt();
            } else {
                view.hideProgress();
                view.showError(context.getString(R.string.payment_validation_failed), context.getString(R.string.try_again));
                AppPreferences.setPurchasePlan(pendingPurchase);
                AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
            }

        }
    }

    private <T> void onUserValidated(BaseResponse<T> response) {
        super.handleResponse(response);
        assert view != null;
        // The purchase counts as applied only for a 200 response whose user has plan status
        // active, in any letter case, and passes the plan check below. Every other outcome
        // resubmits through validatePurchase, which counts another attempt.
        if (response.getStatusCode() == 200) {
            User user = (User) response.getResponse();
            if (user != null && !TextUtils.isEmpty(user.getPlanStatus()) && TextUtils.equals(user.getPlanStatus().toLowerCase(), "active")) {
                user.setAccessToken(User.getCurrentUser().getAccessToken());
                User currentUser = User.getCurrentUser();
                if (currentUser == null || currentUser.getPlan() == null || currentUser.getPlan() == null || !TextUtils.isEmpty(currentUser.getPlan().getPlanId()) || !TextUtils.equals(currentUser.getPlan().getPlanId(), user.getPlan().getPlanId())) {
                    view.hideProgress();
                    plansView.setUser(user);
                    // Shows an empty message, whereas onPurchaseResponse passes the order id.
                    view.showMessage("");
                    AppPreferences.setLastSuccessPurchase(pendingPurchase);
                    AppPreferences.setPurchasePlan((PurchaseInput) null);
                } else {
                    validatePurchase(pendingPurchase, false);
                }
            } else {
                validatePurchase(pendingPurchase, false);
            }
        } else {
            validatePurchase(pendingPurchase, false);
        }
    }

    /**
     * Package-private bridges like this one let the Consumer classes in this package reach the
     * private handlers.
     */
    final void onValidationFailure(Throwable throwable) {
        onUserValidationError(throwable);
    }

    private void onUserValidationError(Throwable throwable) {
        super.handleError(throwable);
        // An unauthorised error ends the loop with the purchase kept pending; any other error
        // resubmits it without checking retryCount here.
        if (BriefcaseUtils.isUnauthorisedError(throwable)) {
            AppPreferences.setPurchasePlan(pendingPurchase);
            AppPreferences.setLastSuccessPurchase((PurchaseInput) null);
            view.onUnauthorised();
        } else {
            validatePurchase(pendingPurchase, false);
        }
    }

    /**
     * These names cross: onUserResponse handles the retry-time user fetch, while
     * onValidationResponse handles the purchase validation result.
     */
    final void onUserResponse(BaseResponse userResponse) {
        onUserValidated(userResponse);
    }

    final void onValidationResponse(BaseResponse userResponse) {
        onPurchaseResponse(userResponse);
    }

    final void onUserFailure(Throwable t) {
        onPurchaseError(t);
    }

    final void onRefreshResponse(BaseResponse response) {
        handleRefreshResponse(response);
    }

    final void onRefreshFailure(Throwable t) {
        handleRefreshFailure(t);
    }
}
