package com.th.briefcase.ui.base.c;

/**
 * Sends a failure to handleError. The value must be a Throwable.
 */
final class FailureConsumer implements io.reactivex.c.d_2 {
    private final BasePresenter presenter;

    FailureConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object throwable) {
        presenter.handleError((Throwable) throwable);
    }
}
