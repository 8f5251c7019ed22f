/*
 * RxJava Consumer for a failed user refresh: casts each error to Throwable and passes it to the
 * presenter's onRefreshFailure.
 */
package com.th.briefcase.ui.subscription.presenter;

import io.reactivex.functions.Consumer;

final class RefreshFailureConsumer implements Consumer {
    private final SubscriptionPresenter presenter;

    RefreshFailureConsumer(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        presenter.onRefreshFailure((Throwable) value);
    }
}
