package com.th.briefcase.ui.settings.presenter2;

/**
 * Passes a failed user fetch during purchase validation to the presenter.
 */
final class ValidateErrorConsumer implements io.reactivex.c.d_2 {
    private final SettingsPresenter presenter;

    ValidateErrorConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void a(Object throwable) {
        presenter.onValidateFailure((Throwable) throwable);
    }
}
