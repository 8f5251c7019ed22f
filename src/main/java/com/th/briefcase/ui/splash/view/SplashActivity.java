/*
 * Splash screen that stays up for at least six seconds, measured from startTime, and then opens
 * home, article details or the get-access screen. Online, onCreate asks the presenter for home
 * data. After that, showAppVersion either shows the force-update dialog or calls loadUser,
 * hideUserProgress loads plans, and hidePlansProgress routes the launch URI. Offline, it shows the
 * force-update dialog or goes home after six seconds. openContentOrDelay, openGetAccess and
 * openHome each compare now with startTime + 6000; if the window is still open, they post a
 * runnable that calls the same method again after the remaining time.
 */
package com.th.briefcase.ui.splash.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.di2.SplashModule;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.service.PlayStorePurchaseUpdateService;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.splash.contract.SplashContract;
import com.th.briefcase.ui.splash.dto.AndroidAppVersion;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheHomeResponseNoLogin;
import com.th.briefcase.utils.CacheNetworkResponse;
import com.th.briefcase.utils.OneContentAccess;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Splash screen - shown for at least 6 seconds
 */

public class SplashActivity extends BaseActivity implements PurchasesUpdatedListener, BaseContract.BaseView, SplashContract.SplashView {

    /**
     * Filled by the component inject call in onCreate, which runs before loadHomeData and
     * sendLastSeenStatus use it.
     */
    @Inject
    SplashContract.SplashActions presenter;

    @BindView(R.id.splash_image_view_animation)
    ImageView mSplashAnimation;

    /**
     * Built in onCreate and used by showAppVersion for the subscription history query; its setup
     * and disconnect callbacks do nothing.
     */
    BillingClient billingClient;

    /**
     * Millis taken in onCreate and the base of the six-second window; with startTime 10000,
     * navigation goes ahead once now passes 16000.
     */
    long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and inflateContent, so the splash layout is created in a
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The inactivity check runs before the last-active date is moved to now.
        AppPreferences.checkInactivity();
        AppPreferences.updateLastActiveDate();
        startTime = BriefcaseUtils.getNowMillis();
        inflateContent(R.layout.activity_splash);
        hideToolbar();
        ((App) getApplicationContext())
                .getApplicationComponent()
                .plus(new SplashModule(this, this))
                .inject(this);

        //code to calculate width and height of splash gif
        int screenHeight = BriefcaseUtils.getScreenHeight(this);
        // Height fills the screen and width is height divided by 1.77, truncated; a 1770 px screen
        // gives a 1000 x 1770 view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenHeight / 1.77), screenHeight);
        mSplashAnimation.setLayoutParams(layoutParams);

        // The offline branch never reads the launch URI: it shows the force-update dialog if a
        // newer version was flagged earlier, and otherwise goes home.
        if (isConnected()) {
            presenter.loadHomeData(0);
        } else {
            if (AppPreferences.isNewVersionAvailable()) {
                String message = getString(R.string.force_update_msg);
                String title = getString(R.string.briefcase_force_update_header);
                ForceUpdateDialog forceUpdateDialog = ForceUpdateDialog.newInstance(title, message);
                forceUpdateDialog.show(getSupportFragmentManager());
            } else {
                // A fixed 6000 ms rather than the remaining time, so when HideSplashRunnable
                // reaches openHome the window has normally passed.
                new Handler().postDelayed(new HideSplashRunnable(SplashActivity.this), 6000);
            }
        }
        // Expired cache and one-content records are purged each time onCreate runs, online or
        // offline.
        CacheNetworkResponse.deleteExpired();
        CacheHomeResponseNoLogin.deleteExpired();
        OneContentAccess.deleteExpired();
        fetchUser();
        // Exceptions from building or connecting the billing client are caught and printed, so
        // onCreate still goes on to sendLastSeenStatus.
        try {
            billingClient = BillingClient.newBuilder(this).setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {

                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.sendLastSeenStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animation load is posted 100 ms after each resume through LoadSplashGifRunnable.
        new Handler().postDelayed(new LoadSplashGifRunnable(SplashActivity.this), 100);
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.SPLASH_SCREEN);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Empty; this class reads purchases only through the history query in showAppVersion.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

    }


    /**
     * Called from PurchaseQueryListener. Only an OK response with a non-empty list is used, and
     * only its first purchase. If the value from a() on that purchase equals some plan's product
     * id, the purchase JSON is parsed; it is stored as the purchase plan and
     * PlayStorePurchaseUpdateService is started unless it repeats the last successful purchase.
     */
    final void handlePurchaseUpdate(Gson gson, PurchaseInput lastSuccessPurchase, int responseCode, List purchaseList) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            if (purchaseList != null && purchaseList.size() > 0) {
                for (int i = 0; i < UserPlan.getAllPlans().size(); i++) {
                    if (((Purchase) purchaseList.get(0)).a().equals(UserPlan.getAllPlans().get(i).getProductId())) {
                        PurchaseInput purchaseInput = gson.fromJson(((Purchase) purchaseList.get(0)).getOriginalJson(), PurchaseInput.class);

                        // A purchase counts as new unless both product id and token match; stored
                        // token T1 and history token T2 with the same product id stores the new
                        // one, while the same id and T1 does nothing.
                        if (lastSuccessPurchase != null) {
                            if (TextUtils.equals(lastSuccessPurchase.getProductId(), purchaseInput.getProductId()) && TextUtils.equals(lastSuccessPurchase.getPurchaseToken(), purchaseInput.getPurchaseToken())) {
                                // same purchase as the last successful one
                            } else {
                                AppPreferences.setPurchasePlan(purchaseInput);
                                startService(new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class));
                            }
                        } else {
                            AppPreferences.setPurchasePlan(purchaseInput);
                            startService(new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class));
                        }
                        // Stops at the first matching plan, so the plan is stored and the service
                        // started at most once per callback.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showAppVersion(AndroidAppVersion normalMinVersion) {
        // The history query runs only for a logged-in user with at least one plan and a stored
        // successful purchase; it is independent of the version check below.
        if (BriefcaseUtils.isLoggedIn() && UserPlan.getAllPlans() != null && UserPlan.getAllPlans().size() > 0 && AppPreferences.getLastSuccessPurchase() != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Parsing in handlePurchaseUpdate skips final, transient and static fields of
            // PurchaseInput.
            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            final Gson gson = gsonBuilder.create();
            final PurchaseInput lastSuccessPurchase = AppPreferences.getLastSuccessPurchase();
            // Asynchronous; the result arrives later in PurchaseQueryListener and does not hold up
            // the version check.
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseQueryListener(this, gson, lastSuccessPurchase));
        }
        // compare pending version
        if (AppPreferences.isNewVersionAvailable() || (normalMinVersion != null && !TextUtils.isEmpty(normalMinVersion.getMessage()) && normalMinVersion.getVersionCode()
                != 0 && BriefcaseUtils.getAppPackageInfo() != null && normalMinVersion.getVersionCode()
                > BriefcaseUtils.getAppPackageInfo().getVersionCode())) {
            // Reached when a new version was flagged in preferences, or when the server minimum
            // has a message and a non-zero code above the installed code; minimum 42 over
            // installed 40 shows the dialog, while 40 over 40 calls loadUser.
            String message = "";
            String title = "";
            // normalMinVersion is null here only when the preference flag alone chose this branch;
            // the stored minimum version then overrides the string-resource defaults where its
            // fields are non-empty.
            if (normalMinVersion != null) {
                Gson gson = new Gson();
                // The server minimum is written to preferences as JSON before the dialog is shown.
                AppPreferences.setMinVersionCodeJson(gson.toJson(normalMinVersion));
                if (!TextUtils.isEmpty(normalMinVersion.getMessage())) {
                    message = normalMinVersion.getMessage();
                } else {
                    message = getString(R.string.force_update_msg);
                }
                if (!TextUtils.isEmpty(normalMinVersion.getTitle())) {
                    title = normalMinVersion.getTitle();
                } else {
                    title = getString(R.string.briefcase_force_update_header);
                }
            } else {
                message = getString(R.string.force_update_msg);
                title = getString(R.string.briefcase_force_update_header);
                if (AppPreferences.getMinVersion() != null) {
                    if (!TextUtils.isEmpty(AppPreferences.getMinVersion().getMessage())) {
                        message = AppPreferences.getMinVersion().getMessage();
                    }
                    if (!TextUtils.isEmpty(AppPreferences.getMinVersion().getTitle())) {
                        title = AppPreferences.getMinVersion().getTitle();
                    }
                }
            }

            // Once the dialog is shown, loadUser is not called, so the user, plan and deep-link
            // steps do not run from this branch.
            ForceUpdateDialog forceUpdateDialog = ForceUpdateDialog.newInstance(title, message);
            forceUpdateDialog.show(getSupportFragmentManager());
        } else {
            // The only place in this class that moves on to loading the user; hideUserProgress
            // follows.
            presenter.loadUser();
        }
    }

    @Override
    public void hideUserProgress() {
        // After the user step, plans are requested; hidePlansProgress follows.
        presenter.loadPlans();
    }

    @Override
    public void hidePlansProgress() {
        // Routing the launch URI is the last step of the online chain.
        handleDeepLink();
    }

    /**
     * Starts the purchase update service if it is not running, then routes by the launch URI. The
     * first path segment picks the content type, and the id and date query parameters fill in the
     * target. A launch with no URI resets the archive day to UNKNOWN and goes home.
     */
    private void handleDeepLink() {
        if (!PlayStorePurchaseUpdateService.isRunning()) {
            startService(new Intent(getBaseContext(), PlayStorePurchaseUpdateService.class));
        }
        Uri data = this.getIntent().getData();
        if (data != null) {
            // The leading slash gives an empty first element; the path /articles splits to an
            // empty string and articles, so the screen name is path[1].
            String[] path = data.getPath().split("/");
            String id = "";
            // A missing id leaves id null and makes replace throw, which is caught here;
            // TextUtils.isEmpty treats the remaining null as empty below.
            try {
                id = data.getQueryParameter("id");
                id = id.replace("/", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String viewArchiveDate = "";
            try {
                viewArchiveDate = data.getQueryParameter("date");
                viewArchiveDate = viewArchiveDate.replace("/", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a date parameter, the saved archive-date setting is used instead.
            if (TextUtils.isEmpty(viewArchiveDate)) {
                viewArchiveDate = AppPreferences.getSettingViewArchiveDate();
            }
            // Share-open events record subscriber or non-subscriber, then platform and launch;
            // they fire for every URI launch, including ones that end at home.
            if (BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed()) {
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.USER, AnalyticsTracker.SHARE_OPENED, AnalyticsTracker.SUBSCRIBER);
            } else {
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.USER, AnalyticsTracker.SHARE_OPENED, AnalyticsTracker.NON_SUBSCRIBER);
            }
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.PLATFORM, AnalyticsTracker.SHARE_OPENED, AnalyticsTracker.MOBILE);
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE, AnalyticsTracker.LAUNCH, AnalyticsTracker.DASH);

            // valueOf runs only after contains finds path[1] in the screen-name list; an unknown
            // or missing segment opens home with directOpen true.
            if (path.length > 1 && !TextUtils.isEmpty(path[1]) && AppConstants.getAnalyticsScreenNames().contains(path[1])) {
                AppConstants.AnalyticsScreen screenName = AppConstants.AnalyticsScreen.valueOf(path[1]);
                switch (screenName) {
                    case articles:
                        // An article link without an id falls back to home.
                        if (!TextUtils.isEmpty(id)) {
                            openContentOrDelay(id, AppConstants.ContentSource.ARTICLE_DETAILS, viewArchiveDate, "");
                        } else {
                            openHome(true);
                        }
                        break;
                    case poll:
                    case pollQuestion:
                    case pollAnswer:
                        // Non-article types pass a null id, so their id list stays empty; the
                        // label becomes the access source in the pending intent.
                        openContentOrDelay(null, AppConstants.ContentSource.POLL, viewArchiveDate, AnalyticsTracker.POLL_LABEL);
                        break;
                    case plot:
                        openContentOrDelay(null, AppConstants.ContentSource.PLOT, viewArchiveDate, AnalyticsTracker.PLOT_LABEL);
                        break;
                    case equip:
                    case equipquestion:
                    case equipanswer:
                        openContentOrDelay(null, AppConstants.ContentSource.EQUIP, viewArchiveDate, AnalyticsTracker.QOTD_LABEL);
                        break;
                    case folio:
                        openContentOrDelay(null, AppConstants.ContentSource.FOLIO, viewArchiveDate, AnalyticsTracker.FOLIO_LABEL);
                        break;
                }
            } else {
                openHome(true);
            }
        } else {
            // With no URI, the plain launch goes home with the location-permission extra.
            AppPreferences.setSettingViewArchive(AppConstants.ArchiveDay.UNKNOWN);
            goHome();
        }
    }

    /**
     * Entry point for OpenArticleRunnable; repeats openContentOrDelay with the same arguments.
     */
    final void routeToContent(String contentId, AppConstants.ContentSource accessType, String date, String accessSource) {
        openContentOrDelay(contentId, accessType, date, accessSource);
    }

    /**
     * delay is how far now is past the window. With startTime 10000 and now 12000, delay is -4000
     * and the same call is reposted 4000 ms later; at 16500 it is 500 and navigation goes ahead.
     * At exactly 0, the call is reposted with no wait and checked again.
     */
    private void openContentOrDelay(String contentId, AppConstants.ContentSource accessType, String date, String accessSource) {
        long delay = BriefcaseUtils.getNowMillis() - (startTime + 6000);
        if (delay > 0) {
            // Holds contentId when it is non-empty; otherwise stays empty.
            ArrayList<String> arrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(contentId)) {
                arrayList.add(contentId);
            }
            // A logged-in subscriber skips the access check and goes straight to article details.
            // The pending intent switches on one boolean by type: the seventh argument for FOLIO,
            // the eighth for PLOT, the ninth for EQUIP and the tenth for POLL; other types keep
            // all of them false.
            if (BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed()) {
                GetAccessPendingIntent getAccessPendingIntent = new GetAccessPendingIntent(accessType.name(), contentId, date, false, arrayList, 0, false, false, false, false, false, null, null, accessSource, AppConstants.EntryPoint.SHARE, "");
                switch (accessType) {
                    case FOLIO:
                        getAccessPendingIntent = new GetAccessPendingIntent(accessType.name(), contentId, date, false, arrayList, 0, true, false, false, false, false, null, null, accessSource, AppConstants.EntryPoint.SHARE, "");
                        break;
                    case PLOT:
                        getAccessPendingIntent = new GetAccessPendingIntent(accessType.name(), contentId, date, false, arrayList, 0, false, true, false, false, false, null, null, accessSource, AppConstants.EntryPoint.SHARE, "");
                        break;
                    case EQUIP:
                        getAccessPendingIntent = new GetAccessPendingIntent(accessType.name(), contentId, date, false, arrayList, 0, false, false, true, false, false, null, null, accessSource, AppConstants.EntryPoint.SHARE, "");
                        break;
                    case POLL:
                        getAccessPendingIntent = new GetAccessPendingIntent(accessType.name(), contentId, date, false, arrayList, 0, false, false, false, true, false, null, null, accessSource, AppConstants.EntryPoint.SHARE, "");
                        break;
                }
                Intent arcticlesDetailsActivityIntent = new Intent(SplashActivity.this, ArticleDetailsActivity.class);
                arcticlesDetailsActivityIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
                arcticlesDetailsActivityIntent.putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
                arcticlesDetailsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(arcticlesDetailsActivityIntent);
                // Finishing removes the splash, so back does not return to it.
                finish();
            } else {
                // Everyone else goes through the one-content access record for this date.
                checkContentAccess(contentId, arrayList, accessType, date, accessSource);
            }
        } else {
            // wait out the rest of the splash time
            new Handler().postDelayed(new OpenArticleRunnable(SplashActivity.this, contentId, accessType, date, accessSource), -delay);
        }
    }

    /**
     * With no record for the date, the content opens directly. Get-access opens if the record's
     * type differs, or if the type is ARTICLE_DETAILS or RELATED_STORIES and the article id
     * differs. Because && binds tighter than ||, the id check applies only to those two types. A
     * POLL record with a POLL request opens the poll; a record for article x with a request for
     * article y opens get-access.
     */
    private void checkContentAccess(String articleId, ArrayList<String> arrayList, AppConstants.ContentSource accessType, String date, String accessSource) {
        OneContentAccess oneContentAccess = OneContentAccess.findByDate(date);
        if (oneContentAccess != null) {
            // valueOf throws IllegalArgumentException if the stored type is not a ContentSource
            // name.
            final AppConstants.ContentSource cachedAccessType = AppConstants.ContentSource.valueOf(oneContentAccess.getContentType());
            if (!TextUtils.equals(accessType.name(), cachedAccessType.name()) || (accessType == AppConstants.ContentSource.ARTICLE_DETAILS
                    || accessType == AppConstants.ContentSource.RELATED_STORIES) && !TextUtils.equals(oneContentAccess.getArticleId(), articleId)) {
                openGetAccess(articleId, arrayList, accessType, date, accessSource);
            } else {
                startArticleDetails(arrayList, accessType, articleId, date, accessSource);
            }
        } else {
            startArticleDetails(arrayList, accessType, articleId, date, accessSource);
        }
    }

    /**
     * Opens article details with every pending-intent boolean false, whatever the type, and
     * finishes. There is no time check here because its only caller runs after openContentOrDelay
     * found the window passed.
     */
    private void startArticleDetails(ArrayList<String> arrayList, AppConstants.ContentSource accessType, String articleId, String date, String accessSource) {
        GetAccessPendingIntent getAccessPendingIntent = new GetAccessPendingIntent(accessType.name(), articleId,
                date, false, arrayList, 0, false, false, false, false, false, null,
                null, accessSource, AppConstants.EntryPoint.SHARE, "");
        Intent arcticlesDetailsActivityIntent = new Intent(SplashActivity.this, ArticleDetailsActivity.class);
        arcticlesDetailsActivityIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
        arcticlesDetailsActivityIntent.putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
        arcticlesDetailsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(arcticlesDetailsActivityIntent);
        finish();
    }


    /**
     * Entry point for OpenGetAccessRunnable.
     */
    final void forwardToGetAccess(String contentId, ArrayList<String> arrayList, AppConstants.ContentSource accessType, String date, String accessSource) {
        openGetAccess(contentId, arrayList, accessType, date, accessSource);
    }

    /**
     * The back target follows the content type and defaults to ARTICLE_DETAILS. Only POLL sets
     * podcastAvailable, which becomes the tenth argument, while the seventh to ninth are always
     * true.
     */
    private void openGetAccess(String contentId, ArrayList<String> arrayList, AppConstants.ContentSource accessType, String date, String accessSource) {
        // arrayList already holds contentId (added in openContentOrDelay).
        AppConstants.BackTarget backTarget = AppConstants.BackTarget.ARTICLE_DETAILS;
        boolean podcastAvailable = false;
        switch (accessType) {
            case FOLIO:
                backTarget = AppConstants.BackTarget.FOLIO;
                break;
            case PLOT:
                backTarget = AppConstants.BackTarget.PLOT;
                break;
            case EQUIP:
                backTarget = AppConstants.BackTarget.EQUIP;
                break;
            case POLL:
                backTarget = AppConstants.BackTarget.POLL;
                podcastAvailable = true;
                break;
        }
        GetAccessPendingIntent getAccessPendingIntent = new GetAccessPendingIntent(
                accessType.name(), contentId, date, false, arrayList, 0, true, true, true, podcastAvailable, false, backTarget.name(), null, accessSource, AppConstants.EntryPoint.SHARE, "");
        // Same window check as openContentOrDelay; a call from checkContentAccess normally finds
        // the window already passed.
        long delay = BriefcaseUtils.getNowMillis() - (startTime + 6000);
        if (delay > 0) {
            Intent getAccessActivityIntent = new Intent(SplashActivity.this, GetAccessActivity.class);
            getAccessActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getAccessActivityIntent.putExtra("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", true);
            getAccessActivityIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
            startActivity(getAccessActivityIntent);
            finish();
        } else {
            // wait out the rest of the splash time
            new Handler().postDelayed(new OpenGetAccessRunnable(SplashActivity.this, contentId, arrayList, accessType, date, accessSource), -delay);
        }
    }

    final void openHomeAfterDelay(boolean directOpen) {
        openHome(directOpen);
    }

    /**
     * With directOpen true (URI launches), the home screen gets CLEAR_TOP and the direct-open
     * extra; with false (plain launch or offline timeout), it gets only the location-permission
     * dialog extra.
     */
    private void openHome(boolean directOpen) {
        long delay = BriefcaseUtils.getNowMillis() - (startTime + 6000);
        if (delay > 0) {
            Intent mIntent = new Intent(SplashActivity.this, HomeActivity.class);
            if (directOpen) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtra("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY", true);
            } else {
                mIntent.putExtra("HOME_LOCATION_PERMISSION_DIALOG_INTENT_KEY", true);
            }
            startActivity(mIntent);
            finish();
        } else {
            // wait out the rest of the splash time
            new Handler().postDelayed(new HomeRedirectRunnable(SplashActivity.this, directOpen), -delay);
        }
    }

    private void goHome() {
        openHome(false);
    }

    /**
     * Loads the raw splash animation with Glide, sized to 720 x 1280, into mSplashAnimation;
     * LoadSplashGifRunnable runs it after each resume.
     */
    final void getAccessPendingIntent() {
        Glide.with(this)
                .load(R.raw.splash_gif)
                .apply(new RequestOptions().override(720, 1280))
                .into(mSplashAnimation);
    }

    /**
     * Run by HideSplashRunnable on the offline path; goes home with directOpen false.
     */
    final void getPassword() {
        goHome();
    }
}
