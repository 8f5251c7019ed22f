/*
 * Forwards submit-button clicks to the activity, which checks connectivity before asking the
 * presenter to send the reset mail.
 */
package com.th.briefcase.ui.forgotpassword.view;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    private final ForgotPasswordActivity activity;

    SubmitClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClicked(view);
    }
}
