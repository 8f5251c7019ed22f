/*
 * Forwards a tap on the start-subscription button to the activity, which records the user as new
 * and opens login.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;

final class StartSubscriptionClickListener implements View.OnClickListener {

  private final GetAccessActivity target;

  StartSubscriptionClickListener(GetAccessActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onStartSubscriptionClick(view);
  }
}
