/*
 * Forwards every completed Task to LoginPresenter.onAccountLookupFailed, whatever its outcome, so
 * both success and failure land in that method.
 */
package com.th.briefcase.ui.login.presenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class AuthTaskListener implements OnCompleteListener {
    private final LoginPresenter presenter;

    AuthTaskListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Task task) {
        this.presenter.onAccountLookupFailed(task);
    }
}
