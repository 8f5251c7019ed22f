/*
 * Forwards a tap on the footer buy link to the activity, which sends it into the existing-user
 * login flow.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;

final class FooterBuyClickListener implements View.OnClickListener {

  private final GetAccessActivity target;

  FooterBuyClickListener(GetAccessActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onFooterBuySubscriptionClick(view);
  }
}
