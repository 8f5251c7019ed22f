/*
 * RxJava error consumer for the getUser request made after the providers check; it forwards the
 * Throwable to MyDetailsPresenter.onUpdateDetailsError.
 */
package com.th.briefcase.ui.mydetails.presenter;

import io.reactivex.functions.Consumer;

final class UpdateDetailsErrorHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    UpdateDetailsErrorHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onUpdateDetailsError((Throwable) t);
    }
}
