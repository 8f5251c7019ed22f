/*
 * Forwards each click on the view it is attached to into SubscriptionActivity's
 * cancellation-policy handler, passing along the clicked view.
 */
package com.th.briefcase.ui.subscription.view;

import android.view.View;

final class SubscriptionClickListener implements View.OnClickListener {
  private final SubscriptionActivity activity;

  SubscriptionClickListener(SubscriptionActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onCancellationPolicyClick(view);
  }
}
