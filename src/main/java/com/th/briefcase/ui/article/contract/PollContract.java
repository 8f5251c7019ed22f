package com.th.briefcase.ui.article.contract;

import com.th.briefcase.io.input.PollAnswerInput;
import com.th.briefcase.ui.article.dto.poll.PollAnswerResponse;
import com.th.briefcase.ui.article.dto.poll.PollListModal;
import com.th.briefcase.ui.base.b.BaseContract;

import java.util.ArrayList;

/**
 * Contract for the poll screen. Besides the show and hide calls, the view exposes its date and
 * footer state through getPollDate and getShouldHideFooter.
 */
public class PollContract extends BaseContract {
    public interface Presenter extends Sendable {
        void loadPoll(String archiveDate);

        void submitAnswer(PollAnswerInput answer);
    }

    public interface View2 extends BaseView {
        void closeArticle();

        void showError(String desc, String action, boolean isNoInternet);

        void finishArticle();

        void showLoading();

        void hideLoading();

        void hideRetryLayout();

        String getPollDate();

        /**
         * hasAnswered, userAnswerId and list are drawn together in one call.
         */
        void onPollsLoaded(boolean hasAnswered, int userAnswerId, ArrayList<PollListModal> list);

        void loadHeaderImage(String imageUrl);

        boolean getShouldHideFooter();

        /**
         * expand and scrollRange describe the header size for the submit row; results arrive
         * separately through showAnswers.
         */
        void resizeToolbar(boolean expand, int scrollRange);

        void showAnswers(ArrayList<PollAnswerResponse> answerList);
    }

    public interface Model2 extends UserStore {

    }
}
