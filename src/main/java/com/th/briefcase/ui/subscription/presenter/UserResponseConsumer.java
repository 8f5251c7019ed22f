/*
 * RxJava Consumer for the user fetch made during purchase retries. It casts the value to
 * BaseResponse and passes it to onUserResponse, which checks the user's plan status.
 */
package com.th.briefcase.ui.subscription.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class UserResponseConsumer implements Consumer {
    private final SubscriptionPresenter presenter;

    UserResponseConsumer(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        presenter.onUserResponse((BaseResponse) value);
    }
}
