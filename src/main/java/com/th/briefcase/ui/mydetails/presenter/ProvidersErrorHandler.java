/*
 * RxJava error consumer for the providers request; it casts the item to Throwable and hands it to
 * MyDetailsPresenter.onProvidersFailed.
 */
package com.th.briefcase.ui.mydetails.presenter;

import io.reactivex.functions.Consumer;

final class ProvidersErrorHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    ProvidersErrorHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onProvidersFailed((Throwable) t);
    }
}
