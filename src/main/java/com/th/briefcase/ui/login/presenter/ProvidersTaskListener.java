/*
 * Keeps an email and an array of provider strings across a Task. On completion it calls
 * LoginPresenter.onCredentialResult with them and the task; the array reference is passed on as
 * given, not copied.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ProvidersTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;
    private final String email;
    private final String[] providers;

    ProvidersTaskListener(LoginPresenter presenter, String email, String[] providers) {
        this.presenter = presenter;
        this.email = email;
        this.providers = providers;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onCredentialResult(email, providers, task);
    }
}
