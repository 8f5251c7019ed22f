/*
 * Presenter for checkout that adds no behaviour of its own. It only passes its view, user store
 * and activity to BasePresenter, and all its handling comes from there and the empty checkout
 * contract.
 */
package com.th.briefcase.ui.subscription.presenter;

import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

public class SubscriptionCheckoutPresenter extends BasePresenter implements SubscriptionCheckoutContract.CheckoutPresenter {
    public SubscriptionCheckoutPresenter(SubscriptionCheckoutContract.CheckoutView view, SubscriptionCheckoutContract.CheckoutUserStore userStore, SubscriptionCheckoutActivity activity) {
        super(view, userStore, activity);
    }
}
