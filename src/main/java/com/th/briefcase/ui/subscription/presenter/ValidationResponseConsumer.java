/*
 * RxJava Consumer for the purchase-validation response. It casts the value to BaseResponse and
 * passes it to onValidationResponse, which checks the status code and then records the purchase or
 * retries.
 */
package com.th.briefcase.ui.subscription.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class ValidationResponseConsumer implements Consumer {
    private final SubscriptionPresenter presenter;

    ValidationResponseConsumer(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        presenter.onValidationResponse((BaseResponse) value);
    }
}
