/*
 * Forwards each error from the answer request to PollPresenter.onAnswerError, casting the raw
 * Object to Throwable.
 */
package com.th.briefcase.ui.article.poll;

final class AnswerErrorConsumer implements io.reactivex.functions.Consumer {
    private final PollPresenter presenter;

    AnswerErrorConsumer(PollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable) {
        presenter.onAnswerError((Throwable) throwable);
    }

}
