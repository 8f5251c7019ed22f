/*
 * Forwards a failed user re-check from a purchase retry to onValidateFailure, which ends on an
 * expired session or resends the purchase.
 */
package com.th.briefcase.ui.settings.presenter2;

import io.reactivex.functions.Consumer;

final class ValidateErrorConsumer implements Consumer {
    private final SettingsPresenter presenter;

    ValidateErrorConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Object throwable) {
        presenter.onValidateFailure((Throwable) throwable);
    }
}
