/*
 * Holds the two objects its creator supplies, the splash activity and a SplashView, and builds the
 * rest: a new PlanSaver as the PlansView, and a SplashPresenter wired from a view, a PlansView and
 * the activity. The factories in this package call these package-private methods, and the
 * presenter factory feeds providePresenter from the other providers.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.splash.view.SplashActivity;

public class SplashModule {

    private final com.th.briefcase.ui.splash.contract.SplashContract.SplashView presenter;
    private final com.th.briefcase.ui.splash.view.SplashActivity activity;

    /**
     * Neither argument is checked for null here; a null only surfaces when a factory's
     * checkNotNull reads it.
     */
    public SplashModule(SplashActivity activity, com.th.briefcase.ui.splash.contract.SplashContract.SplashView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    com.th.briefcase.ui.splash.contract.SplashContract.SplashActions providePresenter(com.th.briefcase.ui.splash.contract.SplashContract.SplashView view,
                                                                               com.th.briefcase.ui.splash.contract.SplashContract.PlansView _view,
                                                                               SplashActivity context) {
        return new com.th.briefcase.ui.splash.presenter.SplashPresenter(view, _view, context);
    }

    SplashActivity getActivity() {
        return activity;
    }
    
    com.th.briefcase.ui.splash.contract.SplashContract.SplashView getPresenter() {
        return presenter;
    }

    com.th.briefcase.ui.splash.contract.SplashContract.PlansView provideModel() {
        return new com.th.briefcase.ui.splash.model.PlanSaver();
    }
}
