/*
 * Forwards each error from the poll question request to PollPresenter.onQuestionError, casting the
 * raw Object to Throwable.
 */
package com.th.briefcase.ui.article.poll;

final class QuestionErrorConsumer implements io.reactivex.functions.Consumer {
    private final PollPresenter presenter;

    QuestionErrorConsumer(PollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable) {
        presenter.onQuestionError((Throwable) throwable);
    }
}
