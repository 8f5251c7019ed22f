/*
 * RxJava error Consumer for that retry-time user fetch; it casts the error to Throwable and passes
 * it to onValidationFailure.
 */
package com.th.briefcase.ui.subscription.presenter;

import io.reactivex.functions.Consumer;

final class ValidationFailureConsumer implements Consumer {
    private final SubscriptionPresenter presenter;

    ValidationFailureConsumer(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        presenter.onValidationFailure((Throwable) value);
    }
}
