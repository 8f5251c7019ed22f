/*
 * Declares one inject method that takes and returns a SubscriptionActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.subscription.view.SubscriptionActivity;

public interface SubscriptionActivityInjector {
    SubscriptionActivity inject(SubscriptionActivity subscriptionActivity);
}
