/*
 * Adapts a Tasks completion callback to the presenter. It holds the email captured when the
 * request was sent, so onResetComplete names that address even if the field has changed since.
 */
package com.th.briefcase.ui.forgotpassword.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ResetCompleteListener implements OnCompleteListener {
    private final ForgotPasswordPresenter presenter;
    private final String email;

    ResetCompleteListener(ForgotPasswordPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onResetComplete(this.email, task);
    }
}
