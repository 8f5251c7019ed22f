/*
 * Receives a failed verification request and passes it on to PayTmActivity.handleUserError, after
 * casting the value to Throwable.
 */
package com.th.briefcase.ui.paytm;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final PayTmActivity activity;

    ErrorConsumer(PayTmActivity payTmActivity) {
        this.activity = payTmActivity;
    }

    @Override
    public void accept(Object throwable) {
        activity.handleUserError((Throwable) throwable);
    }
}
