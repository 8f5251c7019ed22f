/*
 * Forwards every click on its view to BaseActivity.onSettingsClicked with the clicked view.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  SettingsClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSettingsClicked(view);
  }
}
