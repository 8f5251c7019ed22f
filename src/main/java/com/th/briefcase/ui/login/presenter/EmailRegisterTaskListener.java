/*
 * Binds an email and password to a Task. When the task completes, successfully or not, it passes
 * them with the task to LoginPresenter.onEmailSignUpResult, because the task callback alone would
 * lose the credentials.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class EmailRegisterTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final String email;
    private final String password;

    EmailRegisterTaskListener(LoginPresenter presenter, String email,
                                     String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onEmailSignUpResult(email, password, task);
    }
}
