/*
 * Forwards each answer response from RxJava to PollPresenter.onAnswerResponse, casting the raw
 * Object to BaseResponse first.
 */
package com.th.briefcase.ui.article.poll;

import com.th.briefcase.io.BaseResponse;

final class AnswerSuccessConsumer implements io.reactivex.functions.Consumer {
    private final PollPresenter presenter;
    AnswerSuccessConsumer(PollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object response) {
        presenter.onAnswerResponse((BaseResponse) response);
    }

}
