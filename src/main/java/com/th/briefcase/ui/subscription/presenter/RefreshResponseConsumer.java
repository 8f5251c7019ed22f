/*
 * RxJava Consumer for a successful user refresh: casts the emitted value to BaseResponse and hands
 * it to the presenter's onRefreshResponse.
 */
package com.th.briefcase.ui.subscription.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class RefreshResponseConsumer implements Consumer {
    private final SubscriptionPresenter presenter;

    RefreshResponseConsumer(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        presenter.onRefreshResponse((BaseResponse) value);
    }
}
