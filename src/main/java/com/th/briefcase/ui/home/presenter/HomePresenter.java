/*
 * Loads the home feed and turns it into list rows for the view. loadHome either shows a stored
 * response for the sort order or subscribes to the home request. handleResponse and handleError,
 * overrides of the base presenter's callbacks, then receive the result. Both paths end in
 * showHomeResponse, which flattens the articles into rows and caches fresh network data. When a
 * response has no articles, it falls back to the archive stored for the logged-in or logged-out
 * user, and finally to an empty state.
 */
package com.th.briefcase.ui.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.trackerdb.ArticleTracking;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.home.contract.HomeContract;
import com.th.briefcase.ui.home.dto.HomeListModal;
import com.th.briefcase.ui.home.dto.HomeResponse;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheHomeResponseNoLogin;
import com.th.briefcase.utils.CacheNetworkResponse;
import com.th.briefcase.utils.ConnectivityReceiver;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter implements HomeContract.HomeLoadView {
    /**
     * The static block sets this to true, so every "!assertionsOff && ..." guard below is false
     * and its AssertionError branch never runs.
     */
    private static final boolean assertionsOff;
    private Context context;
    private HomeContract.HomeDisplayView homeView;

    static {
        assertionsOff = true;
    }

    public HomePresenter(HomeContract.HomeDisplayView view, HomeContract.HomeView storereceive, HomeActivity context) {
        super(view, storereceive, context);
        this.homeView = view;
        this.context = context;
    }

    /**
     * useCache is true only for network responses. isOldCache and isTodayCache select which
     * offline message appears after the rows are shown.
     */
    private void showHomeResponse(HomeResponse response, boolean useCache, boolean isOldCache, boolean isTodayCache) {
        if (!assertionsOff && this.homeView == null) {
            throw new AssertionError();
        } else {
            this.homeView.hideProgress();
            ArrayList<HomeListModal> items = new ArrayList<>();

            if (!assertionsOff && this.homeView == null) {
                throw new AssertionError();
            } else {
                // Runs before the emptiness check, so the view receives the article list even when
                // it is null or empty.
                this.homeView.showCachedArticles(response.getArticles());
                BriefcaseUtils.setSessionToken(!TextUtils.isEmpty(response.getOfferTagLine()) ? response.getOfferTagLine() : "");
                if (response.getArticles() != null && response.getArticles().size() > 0) {
                    // Only fresh network data is written back; cached responses are shown with
                    // useCache false, so they are not cached again.
                    if (useCache) {
                        BriefcaseUtils.cacheHomeResponse(response);
                    }

                    // For three articles and a poll, this builds IMAGE, ARTICLE_HEADER, ARTICLE,
                    // ARTICLE, then NAVIGATION and POLL, which is six rows.
                    for (int i = 0; i < response.getArticles().size(); i++) {
                        ArticleDetailsResponse articleDetailsResponse = (ArticleDetailsResponse) response.getArticles().get(i);
                        new ArticleTracking(articleDetailsResponse.getArticleId(), AppPreferences.getSettingViewArchiveDate(), false);
                        HomeListModal item;
                        if (i != 0) {
                            // Constructor order puts the tag in author, the video in link and the
                            // image in subtitle.
                            item = new HomeListModal(articleDetailsResponse.getArticleId(), articleDetailsResponse.getTitle(), articleDetailsResponse.getTag(), articleDetailsResponse.getCategory(), articleDetailsResponse.getVideo(), articleDetailsResponse.getImage(), AppConstants.FeedItemType.ARTICLE);
                        } else {
                            // The first article gets an image item before its header item
                            items.add(new HomeListModal(articleDetailsResponse.getArticleId(), AppConstants.FeedItemType.IMAGE, articleDetailsResponse.getImage()));
                            item = new HomeListModal(articleDetailsResponse.getArticleId(), articleDetailsResponse.getTitle(), articleDetailsResponse.getTag(), articleDetailsResponse.getCategory(), articleDetailsResponse.getVideo(), articleDetailsResponse.getImage(), AppConstants.FeedItemType.ARTICLE_HEADER);
                        }
                        items.add(item);
                    }
                    items.add(new HomeListModal(AppConstants.FeedItemType.NAVIGATION));
                    if (!TextUtils.isEmpty(response.getPoll())) {
                        // The two-argument constructor puts the poll string into the row's
                        // imageUrl field.
                        items.add(new HomeListModal(response.getPoll(), AppConstants.FeedItemType.POLL));
                    }

                    if (!assertionsOff && this.homeView == null) {
                        throw new AssertionError();
                    } else {
                        this.homeView.showHomeList(items);
                        // The info messages appear only while offline; with a connection, cached
                        // rows are shown without a notice.
                        if (isOldCache && !ConnectivityReceiver.isNetworkAvailable()) {
                            this.homeView.showInfo(this.context.getString(R.string.error_case_no_internet_old_cache), this.context.getString(R.string.snack_bar_Settings_label));
                            return;
                        } else if (isTodayCache && !ConnectivityReceiver.isNetworkAvailable()) {
                            this.homeView.showInfo(this.context.getString(R.string.error_case_no_internet_today_cache), this.context.getString(R.string.snack_bar_Settings_label));
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (BriefcaseUtils.isLoggedIn()) {
                    if (!TextUtils.isEmpty(CacheNetworkResponse.getLatestHomeJson())) {
                        // Points the archive date setting at the latest stored home JSON before
                        // looking up the cached response.
                        AppPreferences.setSettingViewArchiveByDate(CacheNetworkResponse.getLatestHomeJson());
                    }

                    // A hit is shown again with useCache false. A first article posted today gives
                    // the "today" notice; anything else gives the "old" notice.
                    if (BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false) != null) {
                        HomeResponse homeResponseCache = BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false);

                        if (!assertionsOff && homeResponseCache == null) {
                            throw new AssertionError();
                        }

                        if (this.isCacheValid(homeResponseCache)) {
                            this.showHomeResponse(homeResponseCache, false, false, true);
                        } else {
                            this.showHomeResponse(homeResponseCache, false, true, false);
                        }

                        return;
                    }
                } else {
                    // This is the logged-out counterpart, which uses the no-login article cache to
                    // pick the archive date.
                    if (!TextUtils.isEmpty(CacheHomeResponseNoLogin.getLatestArticleJson())) {
                        AppPreferences.setSettingViewArchiveByDate(CacheHomeResponseNoLogin.getLatestArticleJson());
                    }

                    if (BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false) != null) {
                        HomeResponse homeResponseCache = BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false);

                        if (!assertionsOff && homeResponseCache == null) {
                            throw new AssertionError();
                        }

                        if (this.isCacheValid(homeResponseCache)) {
                            this.showHomeResponse(homeResponseCache, false, false, true);
                        } else {
                            this.showHomeResponse(homeResponseCache, false, true, false);
                        }

                        return;
                    }
                }

                // Reached only when the articles are empty and neither cache holds a response for
                // the archive date.
                this.homeView.showEmptyState();
            }
        }
    }

    /**
     * Compares today's formatted date with the formatted post date of the first cached article.
     * For example, a post dated today makes the cache valid. A null or empty list or an unparsable
     * date throws, the exception is printed, and the method returns false, so the cache is treated
     * as old.
     */
    private boolean isCacheValid(HomeResponse cached) {
        try {
            return TextUtils.equals(BriefcaseUtils.formatDate(BriefcaseUtils.getNowMillis()), BriefcaseUtils.formatDate(BriefcaseUtils.parseDateTimeToMillis((((ArticleDetailsResponse) cached.getArticles().get(0)).getPostDate()))));
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return false;
        }
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> baseResponse) {
        // The base handler runs first. The response is then shown as fresh data with useCache true
        // and no offline notice.
        super.handleResponse(baseResponse);
        this.showHomeResponse((HomeResponse) baseResponse.getResponse(), true, false, false);
    }

    @Override
    public void loadHome(String sortOrder, boolean isUserRequest) {
        if (!assertionsOff && this.homeView == null) {
            throw new AssertionError();
        } else {
            this.homeView.showProgress();
            // Closes any open fragments through the FragmentManager the view returns before the
            // list is refreshed.
            BriefcaseUtils.dismissFragments(this.homeView.getSortOrder());
            RequestInterface api = ApiClient.getService();
            // Resets the session token before the request; showHomeResponse later sets it from the
            // offer tag line.
            BriefcaseUtils.resetSessionTokenWithBackup();
            String cacheControl;

            if (isUserRequest) {
                cacheControl = "no-cache";
            } else if (BriefcaseUtils.getHomeResponse(sortOrder, true) != null) {
                HomeResponse homeResponseCache = BriefcaseUtils.getHomeResponse(sortOrder, true);
                if (!assertionsOff && homeResponseCache == null) {
                    throw new AssertionError();
                }

                if (isCacheValid(homeResponseCache)) {
                    showHomeResponse(homeResponseCache, false, false, true);
                } else {
                    showHomeResponse(homeResponseCache, false, true, false);
                }

                return;
            } else {
                cacheControl = null;
            }
            this.subscribe(api.getHomeData(cacheControl, sortOrder));
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);

        if (BriefcaseUtils.isLoggedIn()) {
            if (!TextUtils.isEmpty(CacheNetworkResponse.getLatestHomeJson())) {
                AppPreferences.setSettingViewArchiveByDate(CacheNetworkResponse.getLatestHomeJson());
            }

            if (BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false) != null) {
                HomeResponse homeResponseCache = BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false);
                assert homeResponseCache != null;

                if (this.isCacheValid(homeResponseCache)) {
                    this.showHomeResponse(homeResponseCache, false, false, true);
                } else {
                    this.showHomeResponse(homeResponseCache, false, true, false);
                }

                return;
            }

            if (!assertionsOff && this.homeView == null) {
                throw new AssertionError();
            }
        } else {
            if (!TextUtils.isEmpty(CacheHomeResponseNoLogin.getLatestArticleJson())) {
                AppPreferences.setSettingViewArchiveByDate(CacheHomeResponseNoLogin.getLatestArticleJson());
            }

            if (BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false) != null) {
                HomeResponse homeResponseCache = BriefcaseUtils.getHomeResponse(AppPreferences.getSettingViewArchiveDate(), false);
                assert homeResponseCache != null;

                if (this.isCacheValid(homeResponseCache)) {
                    this.showHomeResponse(homeResponseCache, false, false, true);
                } else {
                    this.showHomeResponse(homeResponseCache, false, true, false);
                }

                return;
            }

            if (!assertionsOff && this.homeView == null) {
                throw new AssertionError();
            }
        }

        this.homeView.showEmptyState();
    }
}
