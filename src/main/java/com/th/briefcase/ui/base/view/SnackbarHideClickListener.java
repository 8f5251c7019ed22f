/*
 * Forwards clicks on its view to BaseActivity.onSnackbarHideClick, which is separate from the
 * dismiss listener's handler.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class SnackbarHideClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  SnackbarHideClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSnackbarHideClick(view);
  }
}
