/*
 * Stores the subscription activity and SubscriptionView passed in by its creator, and builds two
 * things on request: a new UserPlanRepository as the PlansView, and a new SubscriptionPresenter
 * from a view, a PlansView and the activity. The subscription factories in this package reach it
 * through these package-private methods.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;
import com.th.briefcase.ui.subscription.model.UserPlanRepository;
import com.th.briefcase.ui.subscription.presenter.SubscriptionPresenter;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;

public class SubscriptionModule {

    private final SubscriptionContract.SubscriptionView presenter;
    private final com.th.briefcase.ui.subscription.view.SubscriptionActivity activity;

    public SubscriptionModule(SubscriptionActivity activity, SubscriptionContract.SubscriptionView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Uses only its parameters, not the stored fields; SubscriptionPresenterFactory passes in
     * values from its providers.
     */
    SubscriptionContract.Presenter providePresenter(SubscriptionContract.SubscriptionView view,
                                                                               SubscriptionContract.PlansView _view,
                                                                               SubscriptionActivity context) {
        return new SubscriptionPresenter(view, _view, context);
    }

    SubscriptionActivity getActivity() {
        return activity;
    }
    
    SubscriptionContract.SubscriptionView getPresenter() {
        return presenter;
    }

    SubscriptionContract.PlansView provideModel() {
        return new UserPlanRepository();
    }
}
