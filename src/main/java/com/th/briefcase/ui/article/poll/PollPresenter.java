/*
 * Loads a poll for an equip id and submits the user's answer, turning each result into calls on
 * the view. Both requests run on the App's scheduler, deliver results on the Android main thread,
 * and have their Disposable added to the view's disposables. Results come back through four small
 * consumer classes that call the package-private on... methods, which delegate to private
 * handlers. The handlers build the list rows, show answer percentages, or pick an error message
 * and caption.
 */
package com.th.briefcase.ui.article.poll;

import android.content.Context;
import android.text.TextUtils;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.io.input.PollAnswerInput;
import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.article.dto.poll.PollListModal;
import com.th.briefcase.ui.article.dto.poll.PollOptions;
import com.th.briefcase.ui.article.dto.poll.PollQuestionResponse;
import com.th.briefcase.ui.base.c.BasePresenter;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.BriefcaseUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class PollPresenter extends BasePresenter implements PollContract.Presenter {

    /**
     * Kept as View2 so the poll-specific view calls are available without casting. The same object
     * is also handed to BasePresenter.
     */
    private PollContract.View2 view;

    public PollPresenter(PollContract.View2 view, PollContract.Model2 model, Context context) {
        super(view, model, context);
        this.view = view;
    }

    /**
     * These entry points are package-private, so only the consumer classes in this package call
     * them.
     */
    final void onQuestionResponse(BaseResponse baseResponse) {
        handlePollQuestion(baseResponse);
    }

    final void onQuestionError(Throwable error) {
        handleQuestionError(error);
    }

    final void onAnswerResponse(BaseResponse baseResponse) {
        handlePollAnswer(baseResponse);
    }

    final void onAnswerError(Throwable error) {
        handleAnswerError(error);
    }

    @Override
    public void loadPoll(String equipId) {

        RequestInterface requestInterface = ApiClient.getService();
        view.hideRetryLayout();
        view.showLoading();

        // Credentials are set before the request observable is created, so that this call uses
        // them.
        BriefcaseUtils.setPlanCredentials();
        // subscribeOn picks where the network call runs, and observeOn moves the callbacks to the
        // main thread so the handlers can touch views. Adding the subscription to the view's
        // disposables ties it to the view.
        view.getDisposables().add(requestInterface.getPollQuestion(equipId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new QuestionSuccessConsumer(this), new QuestionErrorConsumer(this)));

    }

    /**
     * Unlike loadPoll, this leaves the current poll on screen while the answer is sent.
     */
    @Override
    public void submitAnswer(PollAnswerInput answerInput) {

        RequestInterface requestInterface = ApiClient.getService();
        view.showLoading();

        BriefcaseUtils.setPlanCredentials();
        view.getDisposables().add(requestInterface.getPollAnswer(answerInput)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(new AnswerSuccessConsumer(this), new AnswerErrorConsumer(this)));

    }

    private <T> void handlePollQuestion(BaseResponse<T> response) {

        super.handleResponse(response);
        // Any other status skips to the parsing-error message at the end of the method.
        if (response.getStatusCode() == 200) {

            // An expired poll is reported through the message of a successful response
            String message = response.getErrorMessage();
            // The match is case-insensitive and checks for a substring. For example, "Poll
            // Expired" closes the article.
            if (message.toLowerCase().contains("expired")) {
                view.closeArticle();
                return;
            }

            // Assumes getPollQuestion delivers a PollQuestionResponse as its payload.
            PollQuestionResponse pollQuestionResponse = (PollQuestionResponse) response.getResponse();
            if (pollQuestionResponse != null) {

                ArrayList<PollListModal> pollListModels = new ArrayList<>();
                // Row layout example: with 3 options the list is header, 3 option rows, then the
                // below-option row, giving 5 rows, or 6 when the footer is added.
                if (pollQuestionResponse.getOptions() != null && pollQuestionResponse.getOptions().size() > 0) {

                    pollListModels.add(new PollListModal(pollQuestionResponse.getQuestion(), AppConstants.DialogSection.HEADER));

                    for (PollOptions options : pollQuestionResponse.getOptions()) {
                        pollListModels.add(new PollListModal(options.getText()));
                    }

                    // Adding below-option section row
                    pollListModels.add(new PollListModal(pollQuestionResponse.getQuestion(),
                            pollQuestionResponse.getShareLink(),
                            pollQuestionResponse.getPhotoCredits(),
                            pollQuestionResponse.getHasUserAnswered(),
                            pollQuestionResponse.getUserSelectedOption(),
                            AppConstants.DialogSection.BELOW_OPTION
                    ));

                    // Adding footer row
                    if (!view.getShouldHideFooter() && BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed()) {
                        pollListModels.add(new PollListModal(AppConstants.DialogSection.FOOTER));
                    }

                    view.loadHeaderImage(pollQuestionResponse.getImageUrl());
                    view.hideLoading();

                    // hasUserAnswered is a string compared case-insensitively. "TRUE" or "true"
                    // gives true, while null, "" or "yes" gives false.
                    boolean hasAnswered = !TextUtils.isEmpty(pollQuestionResponse.getHasUserAnswered()) && TextUtils.equals(pollQuestionResponse.getHasUserAnswered().toLowerCase(), "true");
                    int selectedOption = pollQuestionResponse.getUserSelectedOption();
                    view.onPollsLoaded(hasAnswered, selectedOption, pollListModels);
                    return;

                } else {
                    // With no options the loading state is toggled, and control then falls through
                    // to the parsing-error message below.
                    view.showLoading();
                    view.hideLoading();
                }

            }

        }

        // Reached for a non-200 status, a null payload, or a null or empty option list.
        view.showError(context.getString(R.string.msg_parsing_error), "", true);

    }

    private void handleQuestionError(Throwable throwable) {

        super.handleError(throwable);
        view.hideLoading();
        // An unauthorised error closes the article instead of showing an error.
        if (BriefcaseUtils.isUnauthorisedError(throwable)) {
            view.closeArticle();
        } else {

            String errorMessage;
            String caption;

            // A timeout or lost connectivity shows the no-internet message with a check-settings
            // caption. Any other error shows the server-error message with an empty caption.
            if (throwable instanceof SocketTimeoutException || !view.isConnected()) {
                errorMessage = context.getString(R.string.msg_poll_plot_no_internet);
                caption = context.getString(R.string.check_settings);
            } else {
                errorMessage = context.getString(R.string.msg_server_error);
                caption = "";
            }

            view.showError(errorMessage, caption, true);

        }

    }

    private <T> void handlePollAnswer(BaseResponse<T> response) {

        // Unlike the question path, no status code is checked here, and any non-empty list in the
        // payload is shown as the answer percentages.
        ArrayList percentages = (ArrayList) response.getResponse();
        if (percentages != null && percentages.size() > 0) {
            view.showLoading();
            view.hideLoading();
            view.showAnswers(percentages);
        } else {
            view.showError(context.getString(R.string.msg_parsing_error), "", true);
        }

    }

    private void handleAnswerError(Throwable throwable) {

        super.handleError(throwable);
        view.hideLoading();
        // An unauthorised answer error calls finishArticle, whereas the question path calls
        // closeArticle.
        if (BriefcaseUtils.isUnauthorisedError(throwable)) {
            view.finishArticle();
        } else {

            String errorMessage;
            String caption;

            if (throwable instanceof SocketTimeoutException || !view.isConnected()) {
                errorMessage = context.getString(R.string.msg_poll_plot_no_internet);
                caption = context.getString(R.string.check_settings);
            } else {
                errorMessage = context.getString(R.string.msg_server_error);
                caption = "";
            }

            view.showError(errorMessage, caption, true);

        }

    }

}
