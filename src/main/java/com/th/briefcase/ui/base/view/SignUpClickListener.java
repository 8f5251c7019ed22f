/*
 * Relays clicks on the attached view to BaseActivity.onSignUpClicked, passing the view through.
 */
package com.th.briefcase.ui.base.view;

import android.view.View;

final class SignUpClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  SignUpClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSignUpClicked(view);
  }
}
