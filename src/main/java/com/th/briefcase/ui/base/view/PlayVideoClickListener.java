/*
 * Sends clicks on its attached view to BaseActivity.onPlayVideoClicked together with that view.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class PlayVideoClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  PlayVideoClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onPlayVideoClicked(view);
  }
}
