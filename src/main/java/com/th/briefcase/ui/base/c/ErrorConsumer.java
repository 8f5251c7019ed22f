package com.th.briefcase.ui.base.c;

/**
 * Same routing as FailureConsumer, used for the last-seen status request.
 */
final class ErrorConsumer implements io.reactivex.c.d_2 {
    private final BasePresenter presenter;

    ErrorConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object throwable) {
        presenter.handleError((Throwable) throwable);
    }
}
