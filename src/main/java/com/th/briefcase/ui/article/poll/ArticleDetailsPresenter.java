/*
 * Loads one article by id or one folio by date and feeds it to the details view, preferring a
 * cached copy over the network. loadArticle and loadFolio set the shared articleId, isFolio and
 * folioDate state, which showArticle reads to choose the cache URL and handleError reads to choose
 * which cached copy to fall back on. A cache hit is shown at once and not stored again; otherwise
 * the request is subscribed, and handleResponse shows an expired notice or passes the result to
 * showArticle as live so it gets cached.
 */
package com.th.briefcase.ui.article.poll;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.article.dto.article.ArticleHeader;
import com.th.briefcase.ui.article.dto.article.ArticleRelatedItems;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.home.dto.Articles;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.CacheNetworkResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class ArticleDetailsPresenter extends BasePresenter implements ArticleDetailsContract.Presenter {
    private ArticleDetailsContract.View2 view;
    /**
     * Empty when a folio is loaded; loadArticle sets it and loadFolio clears it, so showArticle
     * and handleError can tell an article load from a folio load.
     */
    private String articleId = "";
    private boolean isFolio = false;
    /**
     * Starts at the archive date saved in preferences and is replaced by each loadFolio call; it
     * keys both the folio cache URL and the folio fallback in handleError.
     */
    private String folioDate = AppPreferences.getSettingViewArchiveDate();


    public ArticleDetailsPresenter(ArticleDetailsContract.View2 view, ArticleDetailsContract.Model2 model, Context context) {
        super(view, model, context);
        this.view = view;
    }

    /**
     * Builds the header from the response and copies each related article's id, title, tag and
     * category into ArticleRelatedItems; a null response or empty content takes the server-error
     * branch instead. Only live responses are cached, so copies read back from cache are not
     * written again.
     */
    private void showArticle(ArticleDetailsResponse articleDetails, boolean isLive) {
        view.showLoading();
        if (articleDetails != null && !TextUtils.isEmpty(articleDetails.getContent())) {
            String content = articleDetails.getContent();

            ArticleHeader headerModal = new ArticleHeader(articleDetails.getArticleId(),
                    articleDetails.getTitle(),
                    articleDetails.getTag(),
                    articleDetails.getVideo(),
                    articleDetails.getImage(),
                    articleDetails.getPhotoCredits()
                    , content, articleDetails.getLink(), articleDetails.getCategory());


            ArrayList<ArticleRelatedItems> relatedArticlesList = new ArrayList<>();
            // A null or empty related list yields an empty list rather than null, so the view
            // still receives a list.
            if (articleDetails.getRelatedArticles() != null && articleDetails.getRelatedArticles().size() > 0) {
                for (Articles articles : articleDetails.getRelatedArticles()
                ) {
                    relatedArticlesList.add(new ArticleRelatedItems(articles.getArticleId(),
                            articles.getTitle(), articles.getTag(), articles.getCategory()));
                }
            }
            view.showContent();
            view.showArticle(view.getSource(), headerModal, relatedArticlesList);
            // An article id wins over the folio flag when picking the cache key; for example id 42
            // is stored under BASE_URL plus articles/getArticles?id=42 with source ARTICLE, and a
            // folio load under folio/getFolio?date= plus folioDate with source FOLIO.
            if (isLive) {
                CacheNetworkResponse networkResponse = null;
                if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleDetails.getContent()))
                    networkResponse = new CacheNetworkResponse(new Gson().toJson(articleDetails), ApiClient.BASE_URL + "articles/getArticles?id=" + articleId, articleDetails.getPostDate(), AppConstants.LaunchSource.ARTICLE.name());
                else if (isFolio && !TextUtils.isEmpty(articleDetails.getContent()))
                    networkResponse = new CacheNetworkResponse(new Gson().toJson(articleDetails), ApiClient.BASE_URL + "folio/getFolio?date=" + folioDate, articleDetails.getPostDate(), AppConstants.LaunchSource.FOLIO.name());
                if (networkResponse != null)
                    CacheNetworkResponse.storeResponse(networkResponse);
            }

        } else {
            // Reached for a null response or one with empty content; the error carries the folio
            // flag so the view knows which kind of load failed.
            view.showContent();
            view.showError(context.getString(R.string.msg_server_error), "", true, isFolio);
        }
    }

    @Override
    public <T> void handleResponse(BaseResponse<T> response) {
        super.handleResponse(response);
        if (response.getStatusCode() == 200) {
            // A 200 whose error message contains expired, in any letter case, shows the expired
            // state and draws no article.
            if (response.getErrorMessage().toLowerCase().contains("expired")) {
                view.showExpired();
            } else {
                ArticleDetailsResponse articleDetails = (ArticleDetailsResponse) response.getResponse();
                showArticle(articleDetails, true);
            }
        } else {

            // Any status other than 200 is shown with the parsing-error text.
            view.showError(context.getString(R.string.msg_parsing_error), "", true, isFolio);
        }
    }

    /**
     * Records the id and clears isFolio before anything else, because showArticle and handleError
     * read them to pick the cache key and the fallback.
     */
    @Override
    public void loadArticle(String articleID) {
        RequestInterface api = ApiClient.getService();
        view.hideLoading();
        view.showContent();
        articleId = articleID;
        isFolio = false;
        // A cached article read with flag true is shown at once as not live; otherwise plan
        // credentials are set before the request is subscribed.
        if (BriefcaseUtils.getArticleDetails(articleID, true) != null)
            showArticle(BriefcaseUtils.getArticleDetails(articleID, true), false);
        else {
            BriefcaseUtils.setPlanCredentials();
            subscribe(api.getArticleDetails(null, articleID));
        }
    }

    @Override
    public void handleError(Throwable error) {
        super.handleError(error);
        view.showLoading();
        // Fall back to the cached article or folio when the request fails
        ArticleDetailsResponse articleDetails = null;
        // Folio loads look only at the folio cache, and article loads only at the article cache
        // read with flag false; an empty id with isFolio false, or no cached copy, leaves nothing
        // to show.
        if (isFolio || TextUtils.isEmpty(articleId) || BriefcaseUtils.getArticleDetails(articleId, false) == null) {
            if (isFolio && BriefcaseUtils.getFolioResponse(folioDate, false) != null)
                articleDetails = BriefcaseUtils.getFolioResponse(folioDate, false);
        } else {
            articleDetails = BriefcaseUtils.getArticleDetails(articleId, false);

        }
        if (articleDetails != null) {
            // A fallback copy is shown as not live, so it is not written back to the cache.
            showArticle(articleDetails, false);
        } else {
            // Unauthorised errors only clear the error view and show no message.
            if (BriefcaseUtils.isUnauthorisedError(error)) {
                view.hideError();
            } else {
                String desc = context.getString(R.string.problem_with_internet_desc);
                String action = context.getString(R.string.check_settings);
                // The internet-problem text stays for timeouts or when the view reports no
                // connection; any other error while connected becomes a server error with no
                // action and is reported. For example a SocketTimeoutException while online still
                // shows the internet text.
                if (!(error instanceof SocketTimeoutException) && view.isConnected()) {
                    desc = context.getString(R.string.msg_server_error);
                    action = "";
                    BriefcaseUtils.reportError("Article", "Something went wrong in Folio : " + error.getMessage(), error);
                }


                view.showError(desc, action, true, isFolio);
            }
        }
    }

    /**
     * Clears articleId and sets isFolio so showArticle caches under the folio URL and handleError
     * falls back to the folio cache for this date.
     */
    @Override
    public void loadFolio(String date) {
        RequestInterface api = ApiClient.getService();
        view.hideLoading();
        view.showContent();
        articleId = "";
        isFolio = true;
        folioDate = date;
        if (BriefcaseUtils.getFolioResponse(date, true) != null)
            showArticle(BriefcaseUtils.getFolioResponse(date, true), false);
        else {
            BriefcaseUtils.setPlanCredentials();
            subscribe(api.getFolioData(null, date));
        }
    }


}
