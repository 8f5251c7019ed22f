/*
 * Forwards key events from the email field to the activity and returns its result. A handled Enter
 * press is consumed, and other keys pass through.
 */
package com.th.briefcase.ui.forgotpassword.view;

import android.view.KeyEvent;
import android.view.View;

final class EmailKeyListener implements View.OnKeyListener {
    private final ForgotPasswordActivity activity;

    EmailKeyListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return this.activity.onEmailKey(view, keyCode, keyEvent);
    }
}
