/*
 * Holds the poll screen's fragment and view, set once in the constructor, and supplies what the
 * poll factories request. That is the stored fragment and view, a new model on each call, and a
 * PollPresenter assembled from a view, a model and the fragment's context.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.model.ArticleEquipModule;
import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.article.poll.PollPresenter;
import com.th.briefcase.ui.article.view.PollDetailsFragment;

public class PollDetailsModule {
    private final PollDetailsFragment fragment;
    private final PollContract.View2 view;

    public PollDetailsModule(PollDetailsFragment fragment, PollContract.View2 view) {
        this.fragment = fragment;
        this.view = view;
    }

    PollContract.Presenter createPresenter(PollContract.View2 view, PollContract.Model2 model, PollDetailsFragment fragment) {
        // The context is taken from the fragment when the presenter is created, so the fragment
        // argument must be non-null or this line throws.
        return new PollPresenter(view, model, fragment.getContext());
    }

    PollDetailsFragment getFragment() {
        return fragment;
    }

    PollContract.View2 getView() {
        return view;
    }

    PollContract.Model2 provideModel(){
        return new ArticleEquipModule();
    }
}
