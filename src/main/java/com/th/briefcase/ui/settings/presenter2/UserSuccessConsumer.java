package com.th.briefcase.ui.settings.presenter2;

import com.th.briefcase.io.BaseResponse;

/**
 * Passes the user response from refreshUser to the presenter.
 */
final class UserSuccessConsumer implements io.reactivex.c.d_2 {
    private final SettingsPresenter presenter;

    UserSuccessConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void a(Object response) {
        presenter.onUserUpdateResponse((BaseResponse) response);
    }
}
