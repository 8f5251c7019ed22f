/*
 * Forwards a tap on the footer sign-in link to the activity, which starts the existing-user login
 * flow.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;

final class FooterSignInClickListener implements View.OnClickListener {

  private final GetAccessActivity target;

  FooterSignInClickListener(GetAccessActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onFooterSignInClick(view);
  }
}
