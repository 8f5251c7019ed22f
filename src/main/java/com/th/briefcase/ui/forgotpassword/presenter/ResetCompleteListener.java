package com.th.briefcase.ui.forgotpassword.presenter;

import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.g;

/**
 * Carries the email into the completion callback so the confirmation dialog can name the address
 * the link went to.
 */
final class ResetCompleteListener implements c_2 {
    private final ForgotPasswordPresenter presenter;
    private final String email;

    ResetCompleteListener(ForgotPasswordPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onComplete(g task) {
        this.presenter.onResetComplete(this.email, task);
    }
}
