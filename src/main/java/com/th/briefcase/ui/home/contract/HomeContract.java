/*
 * Groups the home screen interfaces. HomeView adds nothing to the user-store contract.
 * HomeLoadView is what the presenter implements to fetch the feed. HomeDisplayView is what the
 * screen implements to show rows, cached articles, article pages or an empty state.
 */
package com.th.briefcase.ui.home.contract;

import android.support.v4.app.FragmentManager;

import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.home.dto.HomeListModal;
import com.th.briefcase.utils.AppConstants;

import java.util.ArrayList;

public class HomeContract extends BaseContract {
    public interface HomeView extends BaseContract.UserStore {
    }

    public interface HomeLoadView extends BaseContract.Sendable {
        void loadHome(String sortOrder, boolean isUserRequest);
    }

    public interface HomeDisplayView extends BaseContract.BaseView {
        void showEmptyState();

        /**
         * Despite its name, this returns a FragmentManager; the presenter uses it to dismiss open
         * fragments before loading.
         */
        FragmentManager getSortOrder();

        void showHomeList(ArrayList<HomeListModal> items);

        void showCachedArticles(ArrayList<ArticleDetailsResponse> articles);

        void showArticles(int position, String articleId, ArrayList<String> articleIds, String category, AppConstants.BackTarget backTarget, String source);
    }
}
