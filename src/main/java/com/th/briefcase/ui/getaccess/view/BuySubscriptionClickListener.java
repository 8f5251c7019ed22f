/*
 * Forwards a click on the buy-subscription button to the activity, which opens the subscription
 * screen with the pending intent.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;

final class BuySubscriptionClickListener implements View.OnClickListener {

  private final GetAccessActivity target;

  BuySubscriptionClickListener(GetAccessActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBuySubscriptionClick(view);
  }
}
