/*
 * RxJava consumer that casts each received object to Throwable and hands it to the adapter's
 * onPollError.
 */
package com.th.briefcase.ui.article.adapter;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final PollDetailsListAdapter adapter;

    ErrorConsumer(PollDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object response) {
        adapter.onPollError((Throwable) response);
    }
}
