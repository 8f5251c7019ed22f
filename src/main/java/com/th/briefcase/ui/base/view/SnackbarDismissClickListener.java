/*
 * Routes clicks on its view to BaseActivity.onSnackbarDismissClick, a handler separate from the
 * one the hide listener calls.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class SnackbarDismissClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  SnackbarDismissClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSnackbarDismissClick(view);
  }
}
