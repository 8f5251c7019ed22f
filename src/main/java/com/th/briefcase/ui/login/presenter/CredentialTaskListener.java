/*
 * Keeps the email and password that began a Task. When the task completes, in any way, it hands
 * all three to LoginPresenter.onEmailVerificationCheck, because a Task callback alone does not
 * carry the credentials.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class CredentialTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final String email;
    private final String password;

    CredentialTaskListener(LoginPresenter presenter, String email,
                                  String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onEmailVerificationCheck(email, password, task);
    }
}
