/*
 * Declares the roles for the article details screen: a presenter that loads an article by id or a
 * folio by archive date, and a view that moves between loading, content, error and expired states
 * and reports its content source.
 */
package com.th.briefcase.ui.article.contract;

import com.th.briefcase.ui.article.dto.article.ArticleHeader;
import com.th.briefcase.ui.article.dto.article.ArticleRelatedItems;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.utils.AppConstants;

import java.util.ArrayList;

public class ArticleDetailsContract extends BaseContract {
    public interface Presenter extends Sendable {
        void loadArticle(String articleId);

        void loadFolio(String archiveDate);
    }

    public interface View2 extends BaseView {
        AppConstants.ContentSource getSource();

        void showExpired();

        /**
         * isFolio lets the view tell a failed folio load apart from a failed article load.
         */
        void showError(String desc, String action, boolean isNoInternet, boolean isFolio);

        void hideError();

        void showLoading();

        void hideLoading();

        void showContent();

        void showArticle(AppConstants.ContentSource source, ArticleHeader headerModal, ArrayList<ArticleRelatedItems> relatedArticlesList);
    }

    public interface Model2 extends UserStore {

    }
}
