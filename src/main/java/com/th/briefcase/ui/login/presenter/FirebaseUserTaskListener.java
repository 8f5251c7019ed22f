/*
 * Carries a FirebaseUser, an email and a password across a Task, and on completion calls
 * LoginPresenter.onPasswordUpdateResult with the user, password, email and task. The call passes
 * the password before the email, the reverse of the constructor order, so keep both orders in step
 * when either changes.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

final class FirebaseUserTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final FirebaseUser firebaseUser;
    private final String email;
    private final String password;

    FirebaseUserTaskListener(LoginPresenter presenter, FirebaseUser firebaseUser,
                                     String email, String password) {
        this.presenter = presenter;
        this.firebaseUser = firebaseUser;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onPasswordUpdateResult(firebaseUser, password, email, task);
    }
}
