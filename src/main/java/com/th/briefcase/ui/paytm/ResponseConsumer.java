/*
 * Passes each successful verification result to PayTmActivity.handleUserResponse after casting it
 * to BaseResponse. That method further expects the payload to be a Transaction.
 */
package com.th.briefcase.ui.paytm;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class ResponseConsumer implements Consumer {

    private final PayTmActivity activity;

    ResponseConsumer(PayTmActivity payTmActivity) {
        this.activity = payTmActivity;
    }

    @Override
    public void accept(Object transactionBaseResponse) {
        activity.handleUserResponse((BaseResponse) transactionBaseResponse);
    }
}
