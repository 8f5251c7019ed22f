package com.th.briefcase.ui.article.contract;

import com.th.briefcase.io.input.PollAnswerInput;
import com.th.briefcase.ui.article.dto.poll.PollAnswerResponse;
import com.th.briefcase.ui.article.dto.poll.PollListModal;
import com.th.briefcase.ui.base.b.BaseContract;

import java.util.ArrayList;

/**
 * Contract for the poll screen. Besides the show and hide calls, the view exposes its date and
 * answer state through getDate and hasUserAnswered.
 */
public class PollContract extends BaseContract {
    public interface Presenter extends Sendable {
        void loadPoll(String archiveDate);

        void submitAnswer(PollAnswerInput answer);
    }

    public interface View2 extends BaseView {
        void showExpired();

        void showError(String desc, String action, boolean isNoInternet);

        void hideError();

        void showLoading();

        void hideLoading();

        void showContent();

        String getDate();

        /**
         * watchLiveVisible, percent and dataList are drawn together in one call.
         */
        void showPoll(boolean watchLiveVisible, int percent, ArrayList<PollListModal> dataList);

        void showFooter(String desc);

        boolean hasUserAnswered();

        /**
         * status and option describe a single selection, and results arrive separately through
         * showResults.
         */
        void showSelection(boolean status, int option);

        void showResults(ArrayList<PollAnswerResponse> results);
    }

    public interface Model2 extends UserStore {

    }
}
