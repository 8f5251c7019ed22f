/*
 * Stores the ArticleDetailsActivity and its ArticleContract.View2, and creates the activity's
 * presenter and model when this package's factories ask for them.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.model.ArticleComponent;
import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.article.poll.ArticlePresenter;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;

public class ArticleDetailsModule {
    private final ArticleDetailsActivity activity;
    private final ArticleContract.View2 view;

    public ArticleDetailsModule(ArticleDetailsActivity activity, ArticleContract.View2 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The parameters shadow the fields, so the presenter is built from whatever view, model and
     * activity the caller passes; the activity goes in as the third, context, argument.
     */
    ArticleContract.Presenter createPresenter(ArticleContract.View2 view, ArticleContract.Model2 model, ArticleDetailsActivity context) {
        return new ArticlePresenter(view, model, context);
    }

    ArticleDetailsActivity getActivity() {
        return activity;
    }

    ArticleContract.View2 getView() {
        return view;
    }

    ArticleContract.Model2 createInteractor() {
        return new ArticleComponent();
    }
}
