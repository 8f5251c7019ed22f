/*
 * Forwards each click on its view to BaseActivity.onLogoClicked, passing the clicked view along.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class LogoClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  LogoClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onLogoClicked(view);
  }
}
