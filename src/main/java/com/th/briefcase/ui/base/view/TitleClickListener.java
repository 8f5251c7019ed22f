/*
 * Forwards clicks on its view to BaseActivity.onTitleClicked along with the clicked view.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  TitleClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTitleClicked(view);
  }
}
