package com.th.briefcase.ui.settings.presenter2;

/**
 * Passes a purchase update failure to the presenter as a Throwable.
 */
final class PurchaseErrorConsumer implements io.reactivex.c.d_2 {
    private final SettingsPresenter presenter;

    PurchaseErrorConsumer(SettingsPresenter presenter) {this.presenter = presenter;}

    @Override
    public void a(Object throwable) {
        presenter.onPurchaseFailure((Throwable) throwable);
    }
}
