/*
 * Holds the AboutUsActivity and AboutUsView given at construction and hands them back unchanged.
 * It builds a new AboutUsComponent as the interactor and an AboutUsPresenterImpl from whatever
 * view, interactor and activity it is passed.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.about.model.AboutUsComponent;
import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.about.presenter.AboutUsPresenterImpl;
import com.th.briefcase.ui.about.view.AboutUsActivity;

public class AboutUsModule {

    private final AboutUsActivity activity;
    private final AboutUsContract.AboutUsView view;

    public AboutUsModule(AboutUsActivity activity, AboutUsContract.AboutUsView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Reads only its parameters, never the stored fields, so the caller decides which view and
     * activity the presenter gets.
     */
    AboutUsContract.AboutUsPresenter providePresenter(AboutUsContract.AboutUsView view, AboutUsContract.AboutUsComponentView interactor, AboutUsActivity activity) {
        return new AboutUsPresenterImpl(view, interactor, activity);
    }

    AboutUsActivity  provideActivity() {
        return this.activity;
    }

    AboutUsContract.AboutUsView provideView(){
        return this.view;
    }

    /**
     * Each call builds a separate component, so nothing is cached between calls.
     */
    AboutUsContract.AboutUsComponentView provideInteractor() {
        return new AboutUsComponent();
    }
}
