/*
 * Holds the email and password for a pending Task. On completion, whatever the outcome, it calls
 * LoginPresenter.onSignUpTaskResult with both and the task, so the presenter continues with the
 * same credentials.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class EmailSignInTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final String email;

    private final String password;

    EmailSignInTaskListener(LoginPresenter presenter, String email,
                                   String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onSignUpTaskResult(email, password, task);
    }
}
