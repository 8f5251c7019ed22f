/*
 * Sends each click on its view to BaseActivity.onBackPressedClicked, the same handler the
 * back-button listener calls.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class BackPressedClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  BackPressedClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressedClicked(view);
  }
}
