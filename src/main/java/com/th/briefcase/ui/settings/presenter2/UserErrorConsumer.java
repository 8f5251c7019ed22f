package com.th.briefcase.ui.settings.presenter2;

/**
 * Passes a refreshUser failure to the presenter.
 */
final class UserErrorConsumer implements io.reactivex.c.d_2 {
    private final SettingsPresenter presenter;

    UserErrorConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void a(Object throwable) {
        presenter.onUserError((Throwable) throwable);
    }
}
