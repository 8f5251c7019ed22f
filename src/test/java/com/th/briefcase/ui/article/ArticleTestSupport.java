/*
 * Builds the launch request that HomeActivity sends to ArticleDetailsActivity and finds the pager
 * page the user sees, for the article tests. A test passes fromHome's Intent to Robolectric, then
 * reads views through currentPage and find. today() supplies the archive date that the request
 * carries and that tests use to list article ids.
 */
package com.th.briefcase.ui.article;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

/**
 * What the article tests share beyond TestBackend: the launch request Home and Splash build, and
 * the pager's shown page.
 */
final class ArticleTestSupport {

    private ArticleTestSupport() {
    }

    static String today() {
        return AppPreferences.getSettingViewArchiveDate();
    }

    /** The request HomeActivity.showArticles sends for the page at index page. */
    static Intent fromHome(Context context, AppConstants.ContentSource source, int page, ArrayList<String> ids) {
        // Only an ARTICLE_DETAILS request names an article; other sources pass an empty id and
        // rely on the page index alone.
        String articleId = source == AppConstants.ContentSource.ARTICLE_DETAILS ? ids.get(page) : "";
        // The request is one-time access unless the user is both logged in and subscribed.
        boolean oneAccess = !(BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed());
        GetAccessPendingIntent request = new GetAccessPendingIntent(source.name(), articleId, today(), oneAccess,
                ids, page, true, true, true, true, false, AppConstants.BackTarget.ARTICLE_DETAILS.name(), null,
                "title", AppConstants.EntryPoint.DIRECT, "");
        return new Intent(context, ArticleDetailsActivity.class).putExtra("GET_ACCESS_PENDING_INTENT_KEY", request);
    }

    static <T extends View> T find(Fragment fragment, int id) {
        // Expects the fragment to have a view; a null fragment or one without a view throws here.
        return fragment.getView().findViewById(id);
    }

    /** The shown page of the pager. */
    static Fragment currentPage(ArticleDetailsActivity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(com.th.briefcase.R.id.viewpager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages attached, so the user-visible hint picks the
            // shown page, and the parent check drops fragments hosted outside the pager. Returns
            // null before any page is attached, which is why callers wait for a non-null result.
            if (fragment.getUserVisibleHint() && fragment.getView() != null
                    && ((ViewGroup) fragment.getView().getParent()) == pager) {
                return fragment;
            }
        }
        return null;
    }
}
