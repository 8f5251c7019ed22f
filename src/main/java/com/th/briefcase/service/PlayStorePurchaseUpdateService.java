/*
 * Sends the stored Play Store purchase update to the server and, on success, replaces the locally
 * saved user and plan records with the ones the server returns. onStartCommand posts
 * AppPreferences.getPurchasePlanUpdate() when one exists. PurchaseResponseConsumer and
 * PurchaseErrorConsumer route the outcome into handleResponse and handleError. A non-200 status, a
 * null body or an error stops the service and starts it again, so the request repeats with the
 * same stored update. The static instance field is set in onCreate and cleared on destroy or when
 * a run finishes; it backs isRunning, which GooglePaymentDialog checks before starting this
 * service.
 */
package com.th.briefcase.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.App;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.login.dto.CurrentPlan;
import com.th.briefcase.ui.login.dto.PlanExpiration;
import com.th.briefcase.ui.login.dto.PlanStart;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.subscription.model.GooglePurchaseUpdate;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class PlayStorePurchaseUpdateService extends Service {

    private CompositeDisposable disposables;
    /**
     * Static so isRunning can be asked without a reference; it is non-null from onCreate until
     * onDestroy or until a run finishes.
     */
    private static PlayStorePurchaseUpdateService instance = null;

    public PlayStorePurchaseUpdateService() {
    }

    public PlayStorePurchaseUpdateService(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        if (disposables == null)
            disposables = new CompositeDisposable();
    }

    /**
     * Judges liveness only by the instance field, not by querying the system.
     */
    public static boolean isRunning() {
        return instance != null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public ComponentName startService(Intent service) {

        // Stops the current run first so the start that follows begins a fresh one; the retry
        // paths in handleResponse and handleError rely on this.
        try {
            stopSelf();
        } catch (Exception e) {

            ThrowableExtension.printStackTrace(e);
        }

        return super.startService(service);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            // With no stored update there is nothing to send, so the service clears instance and
            // stops.
            if(AppPreferences.getPurchasePlanUpdate() != null) {

                RequestInterface apiService = ApiClient.getService();

                BriefcaseUtils.setDefaultCredentials();

                disposables.add(apiService.updateGooglePlayPurchase(AppPreferences.getPurchasePlanUpdate())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(App.getInstance().getScheduler())
                        .subscribe(new PurchaseResponseConsumer(this), new PurchaseErrorConsumer(this)));
            } else {
                instance = null;
                try {
                    stopSelf();
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }

        }catch (Exception e){

            ThrowableExtension.printStackTrace(e);

            try {
                stopSelf();
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }

            BriefcaseUtils.logMessage("Service_PlayStorePurchaseUpdate_onStartCommand", e.getMessage());
        }

        return START_STICKY;
    }

    private <T> void handleResponse(BaseResponse<T> result) {

        // Only status 200 counts as success; any other code falls to the retry at the end of this
        // method.
        if(result.getStatusCode() == 200) {
            // Records the sent update as the last successful purchase before the stored plan is
            // cleared.
            AppPreferences.setLastSuccessPurchase(AppPreferences.getPurchasePlanUpdate());
            AppPreferences.setPurchasePlan(null);

            GooglePurchaseUpdate data = (GooglePurchaseUpdate) result.getResponse();

            if (data != null) {

                User currentUser = data.getUser();
                // The returned user takes the access token of the current local user, so the saved
                // record keeps the existing session token.
                currentUser.setAccessToken(User.getCurrentUser().getAccessToken());

                // The old user and every CurrentPlan, PlanExpiration and PlanStart row are removed
                // first, so afterwards only the server's plan data remains.
                User.clearCurrentUser();
                CurrentPlan.deleteAll();
                PlanExpiration.deleteAll();
                PlanStart.deleteAll();

                if(currentUser.getPlan() != null) {
                    currentUser.getPlan().save();
                }

                if(currentUser.getPlanExpiration() != null) {
                    currentUser.getPlanExpiration().save();
                }

                if(currentUser.getPlanStart() != null) {
                    currentUser.getPlanStart().save();
                }

                // The user is saved last, after its plan parts.
                currentUser.save();

                instance = null;
                try {
                    stopSelf();
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }

            } else {
                try {
                    stopSelf();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // A 200 response with no body is retried the same way as a failure.
                startService(new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class));
            }

        } else {
            try {
                stopSelf();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            startService(new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class));
        }
    }

    private void handleError(Throwable e) {

        try {
            stopSelf();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }

        // Every error triggers a new start, so the request repeats until a 200 with a body
        // arrives.
        startService(new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class));
    }

    final void onResponse(BaseResponse result) {
        handleResponse(result);
    }

    final void onError(Throwable error) {
        handleError(error);
    }
}
