/*
 * Forwards each poll question response from RxJava to PollPresenter.onQuestionResponse, casting
 * the raw Object to BaseResponse first.
 */
package com.th.briefcase.ui.article.poll;

import com.th.briefcase.io.BaseResponse;

final class QuestionSuccessConsumer implements io.reactivex.functions.Consumer {
    private final PollPresenter presenter;

    QuestionSuccessConsumer(PollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) {
        presenter.onQuestionResponse((BaseResponse) item);
    }

}
