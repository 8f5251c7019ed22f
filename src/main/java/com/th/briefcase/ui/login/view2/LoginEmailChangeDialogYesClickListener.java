/*
 * Passes each click on the dialog's yes button to LoginEmailChangeDialog.onYesClicked with the
 * clicked view.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;

final class LoginEmailChangeDialogYesClickListener implements View.OnClickListener {
    private final LoginEmailChangeDialog dialog;

    LoginEmailChangeDialogYesClickListener(LoginEmailChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onYesClicked(view);
    }
}
