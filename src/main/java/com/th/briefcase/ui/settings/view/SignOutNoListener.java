/*
 * Click listener that sends each click to the dialog's onNoClicked, which only dismisses the
 * dialog.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class SignOutNoListener implements View.OnClickListener {

    private final SignOutDialog dialog;

    SignOutNoListener(final SignOutDialog signOutDialog) {
        this.dialog = signOutDialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.onNoClicked(view);
    }
}
