/*
 * Holds an email and password across a Task. When the task completes, successfully or not, it
 * calls LoginPresenter.onDefaultPasswordSignInResult with both and the task, so the presenter
 * continues with the same credentials.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class SignUpTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final String email;
    private final String password;

    SignUpTaskListener(LoginPresenter presenter, String email,
                              String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onDefaultPasswordSignInResult(email, password, task);
    }
}
