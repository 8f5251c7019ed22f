/*
 * Forwards clicks on its view to BaseActivity.onSkipClicked with the clicked view.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  SkipClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSkipClicked(view);
  }
}
