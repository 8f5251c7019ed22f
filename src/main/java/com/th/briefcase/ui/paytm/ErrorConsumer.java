package com.th.briefcase.ui.paytm;

import io.reactivex.c.d_2;

/**
 * Passes each error to handleUserError, which only logs it.
 */
final class ErrorConsumer implements d_2 {
    private final PayTmActivity activity;

    ErrorConsumer(PayTmActivity payTmActivity) {
        this.activity = payTmActivity;
    }

    @Override
    public void a(Object throwable) {
        activity.handleUserError((Throwable) throwable);
    }
}
