/*
 * RxJava error consumer for the details update sent after an existing user is loaded; it forwards
 * the Throwable to MyDetailsPresenter.onSubscriptionError.
 */
package com.th.briefcase.ui.mydetails.presenter;

import io.reactivex.functions.Consumer;

final class SubscriptionErrorHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    SubscriptionErrorHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onSubscriptionError((Throwable) t);
    }
}
