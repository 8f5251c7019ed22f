/*
 * Receives the result of the purchase-update request and passes it, cast to BaseResponse, to
 * onPurchaseSuccessResponse; any other value type would throw ClassCastException.
 */
package com.th.briefcase.ui.settings.presenter2;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class PurchaseSuccessConsumer implements Consumer {
    private final SettingsPresenter presenter;

    PurchaseSuccessConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Object response) {
        presenter.onPurchaseSuccessResponse((BaseResponse) response);
    }
}
