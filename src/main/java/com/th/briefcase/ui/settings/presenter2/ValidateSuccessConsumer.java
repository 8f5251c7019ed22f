/*
 * Hands the user re-check response, cast to BaseResponse, to onUserResponse, which decides whether
 * the plan is active or the purchase must be resent.
 */
package com.th.briefcase.ui.settings.presenter2;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class ValidateSuccessConsumer implements Consumer {
    private final SettingsPresenter presenter;

    ValidateSuccessConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Object response) {
        presenter.onUserResponse((BaseResponse) response);
    }
}
