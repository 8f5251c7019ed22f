package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutPresenterAlias;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.PlansViewAlias;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.SubscriptionViewAlias;
import com.th.briefcase.ui.subscription.model.SubscriptionModel;
import com.th.briefcase.ui.subscription.presenter.SubscriptionCheckoutPresenter;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

/**
 * Keeps the checkout activity and view passed in, and builds the checkout presenter and its model.
 */
public class SubscriptionCheckoutModule {

    private final SubscriptionCheckoutActivity activity;
    private final SubscriptionViewAlias presenter;

    public SubscriptionCheckoutModule(SubscriptionCheckoutActivity activity, SubscriptionViewAlias presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Returns a new SubscriptionCheckoutPresenter on each call. The second argument receives
     * whatever the model provider supplies.
     */
    CheckoutPresenterAlias providePresenter(SubscriptionViewAlias view,
                                                                               PlansViewAlias _view,
                                                                               SubscriptionCheckoutActivity context) {
        return new SubscriptionCheckoutPresenter(view, _view, context);
    }

    SubscriptionCheckoutActivity getActivity() {
        return activity;
    }
    
    SubscriptionViewAlias getPresenter() {
        return presenter;
    }

    /**
     * Returns a new SubscriptionModel on each call, and nothing is cached.
     */
    PlansViewAlias provideModel() {
        return new SubscriptionModel();
    }
}
