/*
 * Passes the refreshUser response, cast to BaseResponse, to onUserUpdateResponse, which stores the
 * returned user on status 200.
 */
package com.th.briefcase.ui.settings.presenter2;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class UserSuccessConsumer implements Consumer {
    private final SettingsPresenter presenter;

    UserSuccessConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Object response) {
        presenter.onUserUpdateResponse((BaseResponse) response);
    }
}
