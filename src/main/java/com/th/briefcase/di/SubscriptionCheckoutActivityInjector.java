/*
 * Declares one inject method that takes and returns a SubscriptionCheckoutActivity instance.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

public interface SubscriptionCheckoutActivityInjector {

    SubscriptionCheckoutActivity inject(SubscriptionCheckoutActivity activity);
}
