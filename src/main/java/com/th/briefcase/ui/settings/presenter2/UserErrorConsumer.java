/*
 * Forwards a refreshUser failure, cast to Throwable, to onUserError, which applies only the base
 * error handling.
 */
package com.th.briefcase.ui.settings.presenter2;

import io.reactivex.functions.Consumer;

final class UserErrorConsumer implements Consumer {
    private final SettingsPresenter presenter;

    UserErrorConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Object throwable) {
        presenter.onUserError((Throwable) throwable);
    }
}
