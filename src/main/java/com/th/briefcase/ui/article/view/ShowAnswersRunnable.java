/*
 * Runnable that holds a poll fragment and its answer list so that showAnswers can post it with a
 * delay, after which the fragment renders the answers with animation.
 */
package com.th.briefcase.ui.article.view;

import java.util.ArrayList;

final class ShowAnswersRunnable implements Runnable {

    private final PollDetailsFragment fragment;
    private final ArrayList answers;

    ShowAnswersRunnable(PollDetailsFragment fragment, ArrayList answerList) {
        this.fragment = fragment;
        this.answers = answerList;
    }

    @Override
    public void run() {
        this.fragment.showDelayedAnswers(this.answers);
    }
}
