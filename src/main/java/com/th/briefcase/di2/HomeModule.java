/*
 * Keeps a HomeActivity and a HomeDisplayView from construction and returns them as they are.
 * provideInteractor makes a new HomeFragment per call, and providePresenter assembles a
 * HomePresenter from the parts passed to it.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.home.contract.HomeContract;
import com.th.briefcase.ui.home.presenter.HomePresenter;
import com.th.briefcase.ui.home.model.HomeFragment;
import com.th.briefcase.ui.home.view.HomeActivity;

public class HomeModule {

    private final HomeActivity activity;
    private final HomeContract.HomeDisplayView view;

    public HomeModule(HomeActivity activity, HomeContract.HomeDisplayView view){
        this.activity = activity;
        this.view = view;
    }

    /**
     * Uses only its arguments, so the stored view and activity reach the presenter only if a
     * caller passes them back in.
     */
    HomeContract.HomeLoadView providePresenter(HomeContract.HomeDisplayView view, HomeContract.HomeView homeFragment, HomeActivity activity) {
        return new HomePresenter(view,homeFragment,activity);
    }

    HomeActivity provideActivity() {
        return this.activity;
    }

    HomeContract.HomeDisplayView provideView() {
        return this.view;
    }

    /**
     * No instance is kept, so two calls give two distinct HomeFragment objects.
     */
    HomeContract.HomeView provideInteractor() {
        return new HomeFragment();
    }

}
