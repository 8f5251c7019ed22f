/*
 * RxJava error consumer for the profile update started by validateAndSubmit; it forwards the
 * Throwable to MyDetailsPresenter.onUpdateError.
 */
package com.th.briefcase.ui.mydetails.presenter;

import io.reactivex.functions.Consumer;

final class UserUpdateErrorHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    UserUpdateErrorHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onUpdateError((Throwable) t);
    }
}
