/*
 * Carries the checkout activity and CheckoutView supplied by its creator and builds the other
 * checkout pieces: a new SubscriptionModel as the CheckoutUserStore, and a
 * SubscriptionCheckoutPresenter that takes a view, a store and the activity. The checkout
 * factories in this package call its package-private methods.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutPresenter;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutUserStore;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutView;
import com.th.briefcase.ui.subscription.model.SubscriptionModel;
import com.th.briefcase.ui.subscription.presenter.SubscriptionCheckoutPresenter;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

public class SubscriptionCheckoutModule {

    private final SubscriptionCheckoutActivity activity;
    private final CheckoutView presenter;

    public SubscriptionCheckoutModule(SubscriptionCheckoutActivity activity, CheckoutView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Builds a new presenter per call from the arguments given, not from this module's fields; the
     * presenter factory supplies those arguments through its providers.
     */
    CheckoutPresenter providePresenter(CheckoutView view,
                                                                               CheckoutUserStore _view,
                                                                               SubscriptionCheckoutActivity context) {
        return new SubscriptionCheckoutPresenter(view, _view, context);
    }

    SubscriptionCheckoutActivity getActivity() {
        return activity;
    }
    
    CheckoutView getPresenter() {
        return presenter;
    }

    CheckoutUserStore provideModel() {
        return new SubscriptionModel();
    }
}
