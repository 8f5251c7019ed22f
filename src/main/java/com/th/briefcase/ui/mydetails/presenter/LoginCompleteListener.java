/*
 * Passes each silent Firebase sign-in result to MyDetailsPresenter.onLoginComplete with the
 * captured credentials. That method checks providers once the email is verified and otherwise
 * schedules another attempt, so one login can produce many callbacks.
 */
package com.th.briefcase.ui.mydetails.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class LoginCompleteListener implements OnCompleteListener {

    private final MyDetailsPresenter presenter;
    private final String email;
    private final String password;

    LoginCompleteListener(
            MyDetailsPresenter presenter,
            String email,
            String password
    ) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task task) {
        presenter.onLoginComplete(email, password, task);
    }
}
