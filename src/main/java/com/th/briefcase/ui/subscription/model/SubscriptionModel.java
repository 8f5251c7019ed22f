package com.th.briefcase.ui.subscription.model;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract;

/**
 * Adds no members. It only puts UserSessionStore behind the CheckoutUserStore contract.
 */
public class SubscriptionModel extends UserSessionStore implements SubscriptionCheckoutContract.CheckoutUserStore {
}
