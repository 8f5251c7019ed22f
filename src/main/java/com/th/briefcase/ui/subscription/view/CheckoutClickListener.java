/*
 * Forwards each click on the view it is attached to into the checkout activity's start-reading
 * handler, passing along the clicked view.
 */
package com.th.briefcase.ui.subscription.view;

import android.view.View;

final class CheckoutClickListener implements View.OnClickListener {
  private final SubscriptionCheckoutActivity activity;

  CheckoutClickListener(SubscriptionCheckoutActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onStartReadingClick(view);
  }
}
