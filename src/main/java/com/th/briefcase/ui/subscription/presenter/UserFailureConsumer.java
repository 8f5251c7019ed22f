/*
 * RxJava error Consumer for the purchase-validation request: casts the error to Throwable and
 * routes it through onUserFailure to the presenter's retry handling.
 */
package com.th.briefcase.ui.subscription.presenter;

import io.reactivex.functions.Consumer;

final class UserFailureConsumer implements Consumer {
    private final SubscriptionPresenter presenter;

    UserFailureConsumer(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        presenter.onUserFailure((Throwable) value);
    }
}
