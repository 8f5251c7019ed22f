package com.th.briefcase.ui.settings.presenter2;

import com.th.briefcase.io.BaseResponse;

/**
 * Passes a purchase update response to the presenter, cast to BaseResponse.
 */
final class PurchaseSuccessConsumer implements io.reactivex.c.d_2 {
    private final SettingsPresenter presenter;

    PurchaseSuccessConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void a(Object response) {
        presenter.onPurchaseSuccessResponse((BaseResponse) response);
    }
}
