/*
 * Keeps a MyDetailsActivity and a MyDetailsContract.View2 from construction and returns them
 * unchanged. provideInteractor builds a new MyDetailsScreen as the ScreenListener per call, and
 * providePresenter combines a view, an interactor and an activity into a MyDetailsPresenter.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.mydetails.screen.MyDetailsScreen;
import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import com.th.briefcase.ui.mydetails.presenter.MyDetailsPresenter;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;

public class MyDetailsModule {

    private final MyDetailsActivity activity;
    private final MyDetailsContract.View2 view;

    public MyDetailsModule(MyDetailsActivity activity, MyDetailsContract.View2 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Uses only its arguments, not the stored fields, so the caller chooses which view and
     * activity the presenter is bound to.
     */
    MyDetailsContract.Presenter providePresenter(MyDetailsContract.View2 view, MyDetailsContract.ScreenListener interactor, MyDetailsActivity activity) {
        return new MyDetailsPresenter(view, interactor, activity);
    }

    MyDetailsActivity provideActivity() {
        return this.activity;
    }

    MyDetailsContract.View2 provideView() {
        return this.view;
    }

    /**
     * No instance is cached, so two calls give two distinct MyDetailsScreen objects.
     */
    MyDetailsContract.ScreenListener provideInteractor() {
        return new MyDetailsScreen();
    }
}
