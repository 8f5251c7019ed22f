/*
 * RxJava success consumer for the details update sent after an existing user is loaded; it casts
 * the item to BaseResponse for MyDetailsPresenter.onSubscriptionSuccess.
 */
package com.th.briefcase.ui.mydetails.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class SubscriptionSuccessHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    SubscriptionSuccessHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onSubscriptionSuccess((BaseResponse) t);
    }
}
