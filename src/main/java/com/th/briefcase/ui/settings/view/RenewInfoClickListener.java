/*
 * Click listener that routes a click to onOkButtonClick of the RenewInfoDialog it holds, passing
 * the clicked view along.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class RenewInfoClickListener implements View.OnClickListener {

  private final RenewInfoDialog dialog;

  RenewInfoClickListener(final RenewInfoDialog renewInfoDialog) {
    this.dialog = renewInfoDialog;
  }

  @Override public void onClick(final View view) {
    this.dialog.onOkButtonClick(view);
  }
}
