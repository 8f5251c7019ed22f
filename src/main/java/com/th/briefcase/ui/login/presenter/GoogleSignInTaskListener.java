/*
 * Keeps the GoogleSignInAccount that began a Task. When the task completes, in any way, it calls
 * LoginPresenter.onGoogleFirebaseResult with the account and the task, so the presenter still
 * knows which account was used.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class GoogleSignInTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final GoogleSignInAccount account;

    GoogleSignInTaskListener(LoginPresenter presenter, GoogleSignInAccount account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onGoogleFirebaseResult(account, task);
    }
}
