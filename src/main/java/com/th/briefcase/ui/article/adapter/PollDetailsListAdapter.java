/*
 * Shows one poll as a RecyclerView list of header, option, below-option and footer rows, each
 * chosen by its entry's item type. Tapping an option row sets selectedIndex and rebinds the list.
 * The below-option row's submit button then sends the one-based choice to the poll-answer API. A
 * non-empty response fills answers and sets answersLoaded, after which each option row shows a
 * percentage bar and can no longer be selected. pollView receives toolbar resizing, error display
 * and the request's disposable.
 */
package com.th.briefcase.ui.article.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.RequestInterface;
import com.th.briefcase.io.input.PollAnswerInput;
import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.article.dto.poll.PollAnswerResponse;
import com.th.briefcase.ui.article.dto.poll.PollListModal;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class PollDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private ArrayList<PollListModal> pollModals;
    private AppConstants.DialogSection viewType;
    private ArrayList<PollAnswerResponse> answers;
    private PollContract.View2 pollView;
    /**
     * Zero-based index among option rows, or -1 when nothing is chosen; it equals the adapter
     * position minus one because the header sits at position 0.
     */
    private int selectedIndex;
    /**
     * Set only after a non-empty answer response; together with showResults it locks the options
     * and switches them to result display.
     */
    private boolean answersLoaded = false;
    /**
     * Supplied by the caller; when true, options render as results from the first bind, and the
     * below-option row never shows the submit button.
     */
    private boolean showResults;
    private String footerText;
    private boolean showSwipeFooter;
    private boolean hideRightSwipe;

    /**
     * The initial selection arrives as a one-based option number: 3 selects the third option
     * (stored as 2), and 0 selects none (stored as -1).
     */
    public PollDetailsListAdapter(Context context, ArrayList<PollListModal> pollModals, String footerText, PollContract.View2 pollView,
                                  ArrayList<PollAnswerResponse> answers,
                                  boolean showResults, int selectedAnswerIndex, boolean hideRightSwipe,
                                  boolean showSwipeFooter) {
        this.context = context;
        this.pollModals = pollModals;
        this.pollModals = pollModals;
        this.footerText = footerText;
        this.pollView = pollView;
        this.answers = answers;
        this.showResults = showResults;
        // stored zero-based, the incoming answer index is one-based
        this.selectedIndex = selectedAnswerIndex - 1;
        this.hideRightSwipe = hideRightSwipe;
        this.showSwipeFooter = showSwipeFooter;
    }

    @Override
    public int getItemCount() {
        return pollModals != null ? pollModals.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PollListModal pollModal = pollModals.get(position);
        // The type is also kept in the viewType field.
        viewType = pollModal.getItemType();
        return viewType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The int is the DialogSection ordinal from getItemViewType, so it maps straight back to
        // the enum; each section inflates its own layout, and any other section returns null.
        switch (AppConstants.DialogSection.values()[viewType]) {
            case HEADER:
                v = inflater.inflate(R.layout.poll_details_header, parent, false);
                return new headerViewHolder(v);
            case OPTION:
                v = inflater.inflate(R.layout.poll_option_item_row, parent, false);
                return new optionItemViewHolder(v);
            case BELOW_OPTION:
                v = inflater.inflate(R.layout.poll_details_below_option_row, parent, false);
                return new belowOptionItemViewHolder(v);
            case FOOTER:
                v = inflater.inflate(R.layout.article_footer_view, parent, false);
                return new footerItemViewHolder(v);
            default:
                return null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindHeader(PollListModal pollModal, headerViewHolder holder) {
        // A null or empty question leaves the TextView's current text unchanged.
        if (pollModal != null) {
            if (!TextUtils.isEmpty(pollModal.getQuestion())) {
                holder.question.setText(pollModal.getQuestion());
            }
        }
    }

    /**
     * position is the option's index (adapter position minus one), so it lines up with both
     * answers and selectedIndex.
     */
    private void bindOption(PollListModal pollModal, optionItemViewHolder holder, int position) {
        if (pollModal != null) {
            if (!TextUtils.isEmpty(pollModal.getOptionText())) {
                holder.optionRadio.setText(pollModal.getOptionText());
            }
            // Results appear when an answer arrived in this session or the caller forced them; the
            // radio is then disabled.
            if (answersLoaded || showResults) {
                holder.optionRadio.setEnabled(false);
                // Answers are read at the option's own index, so a shorter answers list leaves the
                // later option rows without a bar.
                if (answers != null && answers.size() > position) {
                    PollAnswerResponse pollAnswer = answers.get(position);
                    holder.pollAnswer.setVisibility(View.VISIBLE);
                    // The formatted percentage is parsed back to a number for the width; a string
                    // that is not a number makes parseDouble throw NumberFormatException.
                    double percentage = Double.parseDouble(BriefcaseUtils.formatWholeNumber(pollAnswer.getPollPercentage()));
                    holder.pollAnswerPercentage.setText(BriefcaseUtils.formatWholeNumber(pollAnswer.getPollPercentage()) + "%");
                    // Measuring with zero specs (unspecified) gives the label's natural width,
                    // which the bar must leave room for.
                    holder.pollAnswerPercentage.measure(0, 0);
                    // bar width: the percentage share of the space left beside margins and the percentage label
                    int widthInDP = (int) ((((BriefcaseUtils.getScreenWidth(((Activity) context))) -
                            context.getResources().getDimensionPixelOffset(R.dimen.margin_50) -
                            context.getResources().getDimensionPixelOffset(R.dimen.margin_12) -
                            context.getResources().getDimensionPixelOffset(R.dimen.margin_10) -
                            holder.pollAnswerPercentage.getMeasuredWidth())
                             * percentage) / 100);
                    // For example, with a 1080 px screen, margins of 150, 36 and 30 px and an 84
                    // px label, 780 px remain, so a 40% answer gives a 312 px bar of fixed height.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.
                            LayoutParams(widthInDP, context.getResources().
                            getDimensionPixelOffset(R.dimen.poll_answer_height));
                    // A zero-percent bar gets no right margin, so no gap appears before the
                    // percentage label.
                    if (percentage != 0) {
                        lp.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.margin_10), 0);
                    }
                    holder.redBar.setLayoutParams(lp);
                }
            } else {
                holder.optionRadio.setEnabled(true);
                holder.pollAnswer.setVisibility(View.GONE);
            }
            // The radio is checked only for the selected option and is not clickable itself, so a
            // tap reaches the row view, whose listener is set in the holder's constructor.
            holder.optionRadio.setChecked(selectedIndex == position);
            holder.optionRadio.setClickable(false);
        }
    }

    private void bindBelowOption(PollListModal pollModal, belowOptionItemViewHolder holder) {
        if (pollModal != null) {
            // With results forced, the submit button and progress bar are hidden, and
            // resizeToolbar is called with false and no height.
            if (showResults) {
                holder.submitButton.setVisibility(View.GONE);
                pollView.resizeToolbar(false, 0);
                holder.pollAnswerProgressBar.setVisibility(View.GONE);
            } else {
                // A selection with no answer yet shows the submit button and passes its measured
                // height to resizeToolbar; once answers arrive, the button is hidden again; with
                // no selection, visibility is left as it was.
                if (selectedIndex >= 0 && !answersLoaded) {
                    holder.submitButton.setVisibility(View.VISIBLE);
                    holder.submitButton.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    int submitViewHeight = holder.submitButton.getMeasuredHeight();
                    pollView.resizeToolbar(true, submitViewHeight);
                    holder.pollAnswerProgressBar.setVisibility(View.GONE);
                } else if (selectedIndex >= 0 && answers != null && answers.size() > 0) {
                    holder.submitButton.setVisibility(View.GONE);
                    pollView.resizeToolbar(false, 0);
                    holder.pollAnswerProgressBar.setVisibility(View.GONE);
                }
                // A new submit listener is attached on every bind, carrying this row's entry and
                // holder.
                holder.submitButton.setOnClickListener(new PollSubmitClickListener(this, pollModal, holder));
            }
            if (!TextUtils.isEmpty(pollModal.getPhotoCredit())) {
                holder.authorCredit.setText(context.getResources().getString(R.string.photo) + " " + pollModal.getPhotoCredit());
            }
            holder.shareIcon.setOnClickListener(new PollShareClickListener(this, pollModal));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PollListModal pollModal = pollModals.get(position);
        switch (pollModal.getItemType()) {
            case HEADER:
                bindHeader(pollModal, (headerViewHolder) holder);
                break;

            case OPTION:
                // Option rows follow the header, so adapter position 1 becomes option index 0.
                bindOption(pollModal, (optionItemViewHolder) holder, position - 1);
                break;

            case BELOW_OPTION:
                bindBelowOption(pollModal, (belowOptionItemViewHolder) holder);
                break;

            case FOOTER:
                bindFooter((footerItemViewHolder) holder, footerText);
                break;

            default:
                break;
        }
    }

    private void bindFooter(footerItemViewHolder holder, String footerText) {
        // The whole item's visibility is fixed in the holder's constructor; here only the inner
        // swipe layout is toggled and filled.
        if (showSwipeFooter) {
            holder.swipeLayout.setVisibility(View.VISIBLE);
            holder.swipeLabel.setText(footerText);
            holder.leftSwipeIcon.setOnClickListener(new DetailsClickListener(this));
            if (hideRightSwipe) {
                holder.rightSwipeIcon.setVisibility(View.GONE);
            } else {
                holder.rightSwipeIcon.setVisibility(View.VISIBLE);
            }
            holder.rightSwipeIcon.setOnClickListener(new ActionClickListener(this));
        } else {
            holder.swipeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Submits one more than selectedIndex for pollView's poll date; for example, selectedIndex 1
     * sends option 2.
     */
    final void onSubmitClick(PollListModal pollModal, belowOptionItemViewHolder holder, View v) {
        String isAnonymous = pollModal.getIsAnonymous();
        int option = selectedIndex + 1;
        // A user who is not logged in or not subscribed is always sent as anonymous. Content
        // access is logged only when no access record exists for this date or the record shows the
        // poll unanswered.
        if (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
            OneContentAccess item = OneContentAccess.findByDate(pollView.getPollDate());
            if (item == null || !item.getHasUserAnsweredPoll()) {
                BriefcaseUtils.logContentAccessDetailed(AppConstants.ContentSource.POLL, pollView.getPollDate(), "", true, option, AnalyticsTracker.POLL_LABEL, "");
            }
            isAnonymous = "true";
        }
        // The button is swapped for the progress bar before the request; the rebind after a
        // response or error sets them again through bindBelowOption.
        holder.submitButton.setVisibility(View.GONE);
        pollView.resizeToolbar(false, 0);
        holder.pollAnswerProgressBar.setVisibility(View.VISIBLE);
        RequestInterface request = ApiClient.getService();
        pollView.hideRetryLayout();
        BriefcaseUtils.setPlanCredentials();
        // The subscription goes into pollView's disposables so the view can dispose it; the
        // request runs on the app scheduler, and results arrive on the main thread, where the
        // handlers touch views.
        pollView.getDisposables().add(request.getPollAnswer(new PollAnswerInput(option, pollView.getPollDate(), isAnonymous))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(((App) context.getApplicationContext()).getScheduler())
                .subscribe(this::onPollResponse, this::onPollError));
    }

    final void onPollResponse(BaseResponse response) {
        handlePollResponse(response);
    }

    final void onPollError(Throwable error) {
        handlePollError(error);
    }

    /**
     * The payload is cast to an answer list without a check. A non-empty list is stored, unlocks
     * results and records the answered event. A null or empty list reports an error and shows the
     * parsing message.
     */
    private <T> void handlePollResponse(BaseResponse<T> response) {
        ArrayList<PollAnswerResponse> pollAnswerResponses = (ArrayList<PollAnswerResponse>) response.getResponse();
        if(pollAnswerResponses != null && pollAnswerResponses.size() > 0) {
            answers = pollAnswerResponses;
            pollView.hideRetryLayout();
            answersLoaded = true;
            AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.QUIZ_ANSWERED, null);
        } else {
            BriefcaseUtils.reportError("poll","Something went wrong due poll response null",response);
            pollView.showError(context.getString(R.string.msg_parsing_error),"",true);
        }
        // Rebinding every row either shows the results or, after a failure, brings back the submit
        // button, since answersLoaded is still false and an option is still selected.
        notifyDataSetChanged();
    }

    private void handlePollError(Throwable error) {
        if (!TextUtils.isEmpty(error.getMessage()))
            Log.d("Api_error", error.getMessage());
        // An unauthorised error closes the article. Otherwise, when pollView reports a connection
        // and the error is not a timeout, it is reported as a server error. Offline or timed-out
        // cases show the no-internet message with a settings hint.
        if (BriefcaseUtils.isUnauthorisedError(error)) {
            pollView.finishArticle();
        } else {
            if (pollView.isConnected() && !(error instanceof SocketTimeoutException)) {
                BriefcaseUtils.reportError("Poll", "Something went wrong due to error : " + error.getMessage(), error);
                pollView.showError(context.getString(R.string.msg_server_error), "", true);
            } else {
                pollView.showError(context.getString(R.string.msg_poll_plot_no_internet), context.getString(R.string.check_settings), true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shares the poll URL after a share analytics event, using the question as title, or an empty
     * title when the question is null or empty.
     */
    final void onShareClick(PollListModal pollModal, View view) {
        String title = "";
        if (!TextUtils.isEmpty(pollModal.getQuestion())) {
            title = pollModal.getQuestion();
        }
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE_EVENT, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.POLL_LABEL);
        BriefcaseUtils.shareArticle("Poll", context, pollModal.getShareUrl(),
                context.getResources().getString(R.string.poll_share_title),
                context.getString(R.string.share_poll), AppConstants.ContentSource.POLL,
                title, "");
    }

    /**
     * Both navigation helpers assume the context is an ArticleDetailsActivity; any other context
     * makes the cast throw ClassCastException.
     */
    final void onFinishClick(View view) {
        ((ArticleDetailsActivity) context).getPassword();
    }

    final void onActivityNavigate(View view) {
        ((ArticleDetailsActivity) context).getAccessPendingIntent();
    }

    class headerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_text)
        TextView question;

        private headerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class optionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.poll_option_layout)
        ViewGroup pollOptionLayout;

        @BindView(R.id.poll_option_radio)
        RadioButton optionRadio;

        @BindView(R.id.poll_answer)
        ViewGroup pollAnswer;

        @BindView(R.id.red_bar)
        View redBar;

        @BindView(R.id.poll_answer_percentage)
        TextView pollAnswerPercentage;

        private optionItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(new OptionClickListener(this));
        }

        final void onItemClick(View view) {
            if (!answersLoaded && !showResults) {
                // option rows start after the header row
                selectedIndex = getAdapterPosition() - 1;
                // Rebinding moves the check mark and, through bindBelowOption, shows the submit
                // button; a RefreshRunnable is then posted to run 500 ms later on this thread's
                // Handler.
                notifyDataSetChanged();
                new Handler().postDelayed(new RefreshRunnable(PollDetailsListAdapter.this), 500);
            }
        }
    }

    class belowOptionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.submitButton)
        Button submitButton;

        @BindView(R.id.poll_answer_progress_bar)
        ProgressBar pollAnswerProgressBar;

        @BindView(R.id.share_icon)
        ImageView shareIcon;

        @BindView(R.id.author_credit)
        TextView authorCredit;

        private belowOptionItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class footerItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_footer_layout_child)
        LinearLayout swipeLayout;

        @BindView(R.id.left_swipe_icon)
        ImageView leftSwipeIcon;

        @BindView(R.id.right_swipe_icon)
        ImageView rightSwipeIcon;

        @BindView(R.id.swipe_label)
        TextView swipeLabel;

        private footerItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The row's visibility is set once when the holder is created, from showSwipeFooter at
            // that time.
            v.setVisibility(showSwipeFooter ? View.VISIBLE : View.GONE);
        }
    }
}
