/*
 * Click listener that forwards a click to onYesClicked of the SignOutDialog it holds, which
 * dismisses the dialog and then signs out.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class SignOutYesListener implements View.OnClickListener {
    private final SignOutDialog dialog;

    SignOutYesListener(final SignOutDialog signOutDialog) {
        dialog = signOutDialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.onYesClicked(view);
    }
}
