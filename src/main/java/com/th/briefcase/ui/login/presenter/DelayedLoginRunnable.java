/*
 * Captures an email and password so that LoginPresenter.signInWithEmailCredentials can run later,
 * wherever and whenever this Runnable is run.
 */
package com.th.briefcase.ui.login.presenter;

final class DelayedLoginRunnable implements Runnable {
    private final LoginPresenter presenter;
    private final String email;
    private final String password;

    DelayedLoginRunnable(LoginPresenter presenter, String email, String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void run() {
        presenter.signInWithEmailCredentials(email, password);
    }
}
