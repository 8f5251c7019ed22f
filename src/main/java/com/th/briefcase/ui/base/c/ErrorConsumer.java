/*
 * Used by sendLastSeenStatus as its error callback, casting each raw item to Throwable and passing
 * it to BasePresenter.handleError.
 */
package com.th.briefcase.ui.base.c;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final BasePresenter presenter;

    ErrorConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable) {
        presenter.handleError((Throwable) throwable);
    }
}
