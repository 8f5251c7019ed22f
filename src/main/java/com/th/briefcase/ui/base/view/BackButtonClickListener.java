/*
 * Routes clicks on the view it is attached to into BaseActivity.onBackPressedClicked, handing over
 * the clicked view.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  BackButtonClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressedClicked(view);
  }
}
