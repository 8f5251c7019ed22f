/*
 * Passes clicks on the dialog's no button to LoginEmailChangeDialog.onNoClicked with the login
 * type fixed at construction, so the type is decided when the listener is created, not at click
 * time.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;

import com.th.briefcase.utils.AppConstants;

final class LoginEmailChangeDialogNoClickListener implements View.OnClickListener {
    private final LoginEmailChangeDialog dialog;
    private final AppConstants.LoginType loginType;

    LoginEmailChangeDialogNoClickListener(LoginEmailChangeDialog dialog, AppConstants.LoginType loginType) {
        this.dialog = dialog;
        this.loginType = loginType;
    }

    @Override
    public void onClick(View view) {
        dialog.onNoClicked(loginType, view);
    }
}
