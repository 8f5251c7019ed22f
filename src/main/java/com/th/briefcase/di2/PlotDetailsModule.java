/*
 * Holds the plot screen's fragment and view, both fixed at construction, and supplies what the
 * plot factories ask for. That is the stored fragment and view, a new model per request, and a
 * PlotPresenter built from a view, a model and the fragment's context.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.model.ArticleAnalyticsModule;
import com.th.briefcase.ui.article.contract.PlotContract;
import com.th.briefcase.ui.article.poll.PlotPresenter;
import com.th.briefcase.ui.article.view.PlotDetailsFragment;

public class PlotDetailsModule {
    private final PlotDetailsFragment fragment;
    private final PlotContract.View2 view;

    public PlotDetailsModule(PlotDetailsFragment fragment, PlotContract.View2 view) {
        this.fragment = fragment;
        this.view = view;
    }

    PlotContract.Presenter createPresenter(PlotContract.View2 view, PlotContract.Model2 model, PlotDetailsFragment fragment) {
        // The fragment's context is read at the moment the presenter is built, so a null fragment
        // here throws a NullPointerException.
        return new PlotPresenter(view, model, fragment.getContext());
    }

    PlotDetailsFragment getFragment() {
        return fragment;
    }

    PlotContract.View2 getView() {
        return view;
    }

    PlotContract.Model2 provideModel(){
        return new ArticleAnalyticsModule();
    }
}
