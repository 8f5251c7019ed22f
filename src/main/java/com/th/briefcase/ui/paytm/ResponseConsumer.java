package com.th.briefcase.ui.paytm;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.c.d_2;

/**
 * Passes each result to handleUserResponse. A value that is not a BaseResponse throws
 * ClassCastException.
 */
final class ResponseConsumer implements d_2 {

    private final PayTmActivity activity;

    ResponseConsumer(PayTmActivity payTmActivity) {
        this.activity = payTmActivity;
    }

    @Override
    public void a(Object transactionBaseResponse) {
        activity.handleUserResponse((BaseResponse) transactionBaseResponse);
    }
}
