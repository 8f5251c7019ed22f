/*
 * Drives splash start-up through three separate requests: user, home data and plans. Each request
 * subscribes on the App's scheduler, delivers on the main thread and is added to the view's
 * disposables. Results come back through the small consumer classes into the package-private on*
 * methods, which hand off to private handlers. The user result updates the stored user, the home
 * result decides whether to show a forced update and caches articles, and the plans result stores
 * the paid plans and caches them as JSON. Each handler either signals the view (hide a progress
 * indicator or call showAppVersion) or schedules another home-data attempt.
 */
package com.th.briefcase.ui.splash.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.th.briefcase.App;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.splash.contract.SplashContract;
import com.th.briefcase.ui.splash.dto.AndroidAppVersion;
import com.th.briefcase.ui.splash.view.SplashActivity;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheNetworkResponse;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class SplashPresenter extends BasePresenter implements SplashContract.SplashActions {
  private SplashContract.SplashView splashView;
  private SplashContract.PlansView plansView;
  /**
   * Number of home-data requests made so far in the current chain; loadHomeData sets it and
   * handleHomeFailure reads it.
   */
  private int retryCount = 0;

  public SplashPresenter(SplashContract.SplashView splashView,
      SplashContract.PlansView plansView,
      SplashActivity context) {
    super(splashView, plansView, context);
    this.splashView = splashView;
    this.plansView = plansView;
  }

  @Override
  public void loadUser() {
    try {
      RequestInterface apiService = ApiClient.getService();
      // Default credentials are set before getUser() builds the request.
      BriefcaseUtils.setDefaultCredentials();
      splashView.getDisposables().add(apiService.getUser().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn((
              (App) context.getApplicationContext()).getScheduler())
          .subscribe(new UserSuccessConsumer(this),
              new UserErrorConsumer(this)));
    } catch (Exception e) {
      e.printStackTrace();
      // If the request cannot be built, the user progress indicator is still hidden, so the splash
      // does not wait for a result that will never arrive.
      splashView.hideUserProgress();
    }
  }

  @Override
  public void loadHomeData(int retryCount) {
    // The caller passes the previous count. For example, loadHomeData(0) stores 1, and the first
    // retry calls loadHomeData(1), which stores 2.
    this.retryCount = retryCount + 1;
    RequestInterface apiService = ApiClient.getService();
    // The home request uses the session-token reset with backup; the plans request uses the plain
    // reset.
    BriefcaseUtils.resetSessionTokenWithBackup();
    splashView.getDisposables().add(apiService.getHomeData("no-cache",
        AppPreferences.getSettingViewArchiveDate())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(((App) context.getApplicationContext()).getScheduler())
        .subscribe(new HomeSuccessConsumer(this), new HomeErrorConsumer(this)));
  }

  @Override
  public void loadPlans() {
    RequestInterface apiService = ApiClient.getService();
    BriefcaseUtils.resetSessionToken();
    // The email variant is used only when a user is logged in and has a non-empty email; both
    // variants end in onPlansSuccess and onPlansFailure.
    if (BriefcaseUtils.isLoggedIn() && !TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getEmail())) {
      splashView.getDisposables().add(apiService.getUserPlans("no-cache", BriefcaseUtils.getCurrentUser().getEmail()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(((App) context.getApplicationContext()).getScheduler())
          .subscribe(new PlansEmailSuccessConsumer(this),
              new PlansEmailErrorConsumer(this)));

    } else {
      splashView.getDisposables().add(apiService.getUserPlans("no-cache").observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(((App) context.getApplicationContext()).getScheduler())
          .subscribe(new PlansSuccessConsumer(this),
              new PlansErrorConsumer(this)));
    }

  }


    /**
     * Handles the response of getUser() and hides the user progress indicator whatever the status
     * code.
     */
    private <T> void handleUserSuccess(BaseResponse<T> response){
        super.handleResponse(response);
        assert splashView !=null;
        if (response.getStatusCode() == 200) {
            // The fetched user is given the current user's access token before it is passed to
            // plansView.setUser, so the stored session keeps its token.
            User loggedInUser = (User) response.getResponse();
            loggedInUser.setAccessToken(User.getCurrentUser().getAccessToken());
            plansView.setUser(loggedInUser);
            AppPreferences.updateUserCallTime();
        }
        splashView.hideUserProgress();
    }

    final void onUserSuccess(BaseResponse baseResponse){
      handleUserSuccess(baseResponse);
    }

    final void onUserFailure(Throwable throwable){
      handleUserFailure(throwable);
    }

    private void handleUserFailure(Throwable throwable){
        super.handleError(throwable);
        // Only an unauthorised error signs the user out; other errors just hide the progress
        // indicator.
        if (BriefcaseUtils.isUnauthorisedError(throwable)) {
            BriefcaseUtils.signOutWithAnalytics();
        }
        splashView.hideUserProgress();
    }

    final void onPlansSuccess(BaseResponse baseResponse){
      handlePlansSuccess(baseResponse);
    }

    final void onPlansFailure(Throwable throwable){
      handlePlansFailure(throwable);
    }

    private <T> void handlePlansSuccess(BaseResponse<T> response){
        // A null or empty list skips both storage and caching, so previously saved plans stay in
        // place, but progress is still hidden.
        ArrayList<UserPlan> userPlans = (ArrayList<UserPlan>) response.getResponse();
        if(userPlans!=null && userPlans.size()>0){
            ArrayList<UserPlan> paidPlans = new ArrayList<>();
            for(UserPlan plan:userPlans){
                // The match ignores case: from "Free", "Pro" and "FREE", only "Pro" is kept.
                if(!TextUtils.equals(plan.getName().toLowerCase(),"free")){
                    paidPlans.add(plan);
                }
            }
            // PlanSaver clears the stored plans and saves these paid plans.
            plansView.showPlans(paidPlans);
            String url;
            // The cache key follows the same login-and-email rule loadPlans used to pick its
            // request, so the cached JSON is stored under the URL that was called.
            if(BriefcaseUtils.isLoggedIn()&&!TextUtils.isEmpty(BriefcaseUtils.getCurrentUser().getEmail())){
                url = ApiClient.BASE_URL + "subscriptionPlan/all?loggedInEmail="+BriefcaseUtils.getCurrentUser().getEmail();
            }else {
                url = ApiClient.BASE_URL + "subscriptionPlan/all";
            }
            // Skip final, transient and static fields
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .create();
            CacheNetworkResponse.storeResponse(
                    new CacheNetworkResponse(gson.toJson(paidPlans),
                            url,"", AppConstants.LaunchSource.USER_PLAN.name()));
        }
        splashView.hidePlansProgress();

    }

    private void handlePlansFailure(Throwable throwable){
        super.handleError(throwable);
        splashView.hidePlansProgress();
    }

    /**
     * Every path below calls showAppVersion, passing null when there is no force-update data or
     * parsing fails.
     */
    private <T> void handleHomeSuccess(BaseResponse<T> response){
        super.handleResponse(response);
        try {
            HomeResponse data = (HomeResponse) response.getResponse();

            // A response with no body is treated as "no forced update", which lets the splash
            // continue.
            if (data == null) {
                splashView.showAppVersion(null);
                return;
            }

            if (data.getForceUpdate() != null) {
                AndroidAppVersion androidAppVersion = data.getForceUpdate();
                if (androidAppVersion != null) {
                  splashView.showAppVersion(androidAppVersion);
                } else {
                  splashView.showAppVersion(null);
                }
            } else {
              splashView.showAppVersion(null);
            }
            // Articles are cached only when the list is non-empty.
            if (data.getArticles() != null && data.getArticles().size() > 0) {
                BriefcaseUtils.cacheHomeResponse(data);
            }


        } catch (Exception e) {
            // A failed cast or caching step still releases the splash through
            // showAppVersion(null).
            e.printStackTrace();
          splashView.showAppVersion(null);
        }


    }


    final void onHomeSuccess(BaseResponse baseResponse){
      handleHomeSuccess(baseResponse);
    }

    final void onHomeFailure(Throwable throwable){
      handleHomeFailure(throwable);
    }

    /**
     * Traces the retries. Starting from loadHomeData(0), a failure at count 1 and one at count 2
     * each schedule a retry; a failure at count 3 gives up and calls showAppVersion(null), so
     * three requests are made in total. A lost connection also stops the retries.
     */
    private void handleHomeFailure(Throwable throwable){
        super.handleError(throwable);
        assert splashView != null;

        // Retry up to three times while connected
        if (retryCount < 3 && splashView.isConnected()) {
            try {
              // The retry runs one second later on the thread that creates this Handler, which is
              // the main thread here because of observeOn.
              new Handler().postDelayed(new RetryTask(this), 1000);
            } catch (Exception e) {
                // If the delayed post cannot be made, the request is reissued at once with the
                // same count.
                int retryCount = this.retryCount;
                loadHomeData(retryCount);
            }

        } else {
          splashView.showAppVersion(null);
        }
    }

    /**
     * Called by RetryTask; passes the current count, which loadHomeData then increments.
     */
    final void retryHomeData() {
        loadHomeData(retryCount);
    }



}
