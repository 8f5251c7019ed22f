/*
 * Retries the Firebase sign-in when run, using the captured email and password.
 * MyDetailsPresenter.scheduleLogin posts it on a Handler one second after each unverified or
 * failed attempt.
 */
package com.th.briefcase.ui.mydetails.presenter;

final class DelayedLoginRunnable implements Runnable {

    private final MyDetailsPresenter presenter;
    private final String email;
    private final String password;

    DelayedLoginRunnable(
            MyDetailsPresenter presenter,
            String email,
            String password
    ) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void run() {
        presenter.signInWithEmailSilently(email, password);
    }
}
