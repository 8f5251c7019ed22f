package com.th.briefcase.ui.settings.presenter2;

import com.th.briefcase.io.BaseResponse;

/**
 * Passes the user fetched after a failed purchase update to the presenter.
 */
final class ValidateSuccessConsumer implements io.reactivex.c.d_2 {
    private final SettingsPresenter presenter;

    ValidateSuccessConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void a(Object response) {
        presenter.onUserResponse((BaseResponse) response);
    }
}
