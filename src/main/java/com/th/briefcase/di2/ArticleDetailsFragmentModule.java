/*
 * Keeps the fragment and View2 passed at construction, and builds the presenter and model for the
 * article details fragment when this package's factories call it.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.model.ArticleViewModule;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.article.poll.ArticleDetailsPresenter;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;

public class ArticleDetailsFragmentModule {
    private final ArticleDetailsFragment fragment;
    private final ArticleDetailsContract.View2 view;

    public ArticleDetailsFragmentModule(ArticleDetailsFragment fragment, ArticleDetailsContract.View2 view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * The parameters shadow the fields, so the presenter gets the passed view and model, and the
     * context comes from the passed fragment's getContext(), not the stored fragment.
     */
    ArticleDetailsContract.Presenter createPresenter(ArticleDetailsContract.View2 view, ArticleDetailsContract.Model2 model, ArticleDetailsFragment fragment) {
        return new ArticleDetailsPresenter(view, model, fragment.getContext());
    }

    ArticleDetailsFragment getFragment() {
        return fragment;
    }

    ArticleDetailsContract.View2 getView() {
        return view;
    }

    ArticleDetailsContract.Model2 createInteractor() {
        return new ArticleViewModule();
    }
}
