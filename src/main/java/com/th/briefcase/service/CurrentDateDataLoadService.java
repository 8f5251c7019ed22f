/*
 * Fetches the home feed for the archive date stored in preferences in the background and caches
 * it, unless a cached copy for that date already exists. onStartCommand checks the cache first. On
 * a miss it subscribes to the request on the App scheduler and delivers results on the main
 * thread. CurrentDateResponseConsumer and CurrentDateErrorConsumer route the outcome back through
 * onResponse and onError, and both paths end in stopSelf. The pending subscription is kept in a
 * CompositeDisposable that onCreate creates when no constructor supplied one and that onDestroy
 * clears.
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
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class CurrentDateDataLoadService extends Service {

    /**
     * Holds the in-flight request so onDestroy can dispose it; the second constructor can supply
     * it instead.
     */
    private CompositeDisposable disposables;

    public CurrentDateDataLoadService() {
    }

    public CurrentDateDataLoadService(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created here only when none was injected, so an injected container is kept.
        if (disposables == null)
            disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Clearing disposes a pending request, so no consumer fires after the service is
        // destroyed.
        if (disposables != null)
            disposables.clear();
        super.onDestroy();
    }

    @Override
    public ComponentName startService(Intent service) {

        // Forwards the start only when this service is not already running; otherwise it returns
        // null and no second start happens.
        if(!BriefcaseUtils.isServiceRunning(CurrentDateDataLoadService.class,this)) {
            return super.startService(service);
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            RequestInterface apiService = ApiClient.getService();

            String date = AppPreferences.getSettingViewArchiveDate();

            // A null lookup means no cached feed exists for that date, and only then is a network
            // request made.
            if(BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), true) == null) {


                BriefcaseUtils.resetSessionTokenWithBackup();

                disposables.add(apiService.getHomeData(null, date)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(App.getInstance().getScheduler())
                        .subscribe(new CurrentDateResponseConsumer(this), new CurrentDateErrorConsumer(this)));
            } else {
                // Already cached: nothing to fetch, so the service stops at once.
                stopSelf();
            }

        }catch (Exception e){

            ThrowableExtension.printStackTrace(e);

            try {
                stopSelf();
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }

            BriefcaseUtils.logMessage("Service_CurrentDataLoad_onStartCommand", e.getMessage());
        }
        // START_STICKY is returned on every path, including after an exception.
        return START_STICKY;
    }

    private <T> void handleResponse(BaseResponse<T> result) {

        try {

            HomeResponse data = (HomeResponse) result.getResponse();

            // An empty or missing article list is never cached.
            if (data != null && data.getArticles() != null && data.getArticles().size() > 0) {
                BriefcaseUtils.cacheHomeResponse(data);
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // Runs whether or not caching succeeded, so the service ends after a single response.
        try {
            stopSelf();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void handleError(Throwable e) {

        try {
            stopSelf();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Package-private entry point for CurrentDateResponseConsumer; the raw BaseResponse is passed
     * on unchecked.
     */
    final void onResponse(BaseResponse result) {
        handleResponse(result);
    }

    final void onError(Throwable error) {
        handleError(error);
    }

}
