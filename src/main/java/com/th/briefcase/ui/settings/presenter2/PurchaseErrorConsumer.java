/*
 * Adapts an RxJava error callback for the purchase-update request: the throwable is cast and
 * handed to onPurchaseFailure, which chooses between retrying and reporting failure.
 */
package com.th.briefcase.ui.settings.presenter2;

import io.reactivex.functions.Consumer;

final class PurchaseErrorConsumer implements Consumer {
    private final SettingsPresenter presenter;

    PurchaseErrorConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Object throwable) {
        presenter.onPurchaseFailure((Throwable) throwable);
    }
}
