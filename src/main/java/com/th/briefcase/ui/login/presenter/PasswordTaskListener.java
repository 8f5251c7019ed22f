/*
 * Keeps an email and password across a Task. Once the task completes, whatever the result, it
 * calls LoginPresenter.onTrueCallerAuthResult with both and the task, so the handler sees the
 * credentials that were used.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class PasswordTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final String email;
    private final String password;

    PasswordTaskListener(LoginPresenter presenter, String email, String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onTrueCallerAuthResult(email, password, task);
    }
}
