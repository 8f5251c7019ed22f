/*
 * RxJava consumer that casts each emitted item to BaseResponse and passes it on to the adapter's
 * onPollResponse.
 */
package com.th.briefcase.ui.article.adapter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class SuccessConsumer implements Consumer {
    private final PollDetailsListAdapter adapter;

    SuccessConsumer(PollDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object response) {
        adapter.onPollResponse((BaseResponse) response);
    }
}
