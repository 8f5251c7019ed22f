/*
 * Shows one day's poll under a collapsing image header, loading it through an injected presenter
 * and rendering either the open question list or the answered results. onCreate reads the
 * arguments written by newInstance and injects the presenter before onCreateView wires the views
 * and requests the poll. The presenter replies through onPollsLoaded, which either submits an
 * already chosen answer or shows the open list, and through showAnswers or showError.
 * populateAnswers waits for a layout pass and then sizes the toolbar so the list and swipe footer
 * fit on one screen. The instance is retained across configuration changes, and pollsLoaded stops
 * a retained or revisited page from loading twice.
 */
package com.th.briefcase.ui.article.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.PollDetailsModule;
import com.th.briefcase.io.input.PollAnswerInput;
import com.th.briefcase.ui.article.adapter.PollDetailsListAdapter;
import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.article.dto.poll.PollAnswerResponse;
import com.th.briefcase.ui.article.dto.poll.PollListModal;
import com.th.briefcase.ui.base.view.BaseFragment;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import java.util.ArrayList;

import javax.inject.Inject;

public class PollDetailsFragment extends BaseFragment implements PollContract.View2 {

    @Inject
    PollContract.Presenter presenter;

    @BindView(R.id.poll_details_list)
    RecyclerView mPollDetailsList;

    @BindView(R.id.poll_progress)
    ProgressBar mPollProgress;

    TextView retryButton;
    TextView errorText;
    ViewGroup retryLayout;

    @BindView(R.id.base_poll_fragment_image_progress)
    ProgressBar mPollHeaderProgressBar;

    @BindView(R.id.base_poll_fragment_media_button)
    ImageView mMediaButton;

    @BindView(R.id.base_poll_fragment_toolbar_header_image)
    ImageView mPollHeaderImage;

    @BindView(R.id.base_poll_fragment_app_bar_layout)
    AppBarLayout mPollAppBarLayout;
    private Toolbar toolbar;

    @BindView(R.id.swipe_footer_layout)
    ViewGroup mSwipeFooterLayout;

    @BindView(R.id.left_swipe_icon)
    ImageView mLeftSwipeIcon;

    @BindView(R.id.swipe_label)
    TextView mSwipeLabel;

    @BindView(R.id.right_swipe_icon)
    ImageView mRightSwipeIcon;

    @BindView(R.id.base_poll_fragment_coordinator_layout)
    ViewGroup mBasePollLayout;
    /**
     * Set once a poll list or answer list is on screen; onCreateView and setUserVisibleHint skip
     * loading while it is true.
     */
    private boolean pollsLoaded = false;
    private boolean isDirectOpen = false;
    /**
     * Questions from the last onPollsLoaded; null before that, and handed to every adapter built
     * here.
     */
    private ArrayList<PollListModal> pollList;
    private String swipeText = "";
    private String pollDate = "";
    /**
     * Option the user picked; -1 means none and is what the open poll list is built with.
     */
    private int answerId = -1;
    private boolean isLastFragment = false;
    /**
     * Target toolbar height in pixels. It starts at screen width / 1.28, is recomputed by
     * populateAnswers and is read by resizeToolbar.
     */
    private int headerHeight = 0;
    /**
     * Set once the open poll list has been shown, so a later showAnswers waits 500 ms before
     * sizing and animating.
     */
    private boolean delayedLoad = false;
    /**
     * Set when showError offered the settings button; onNetworkConnected reloads only while it is
     * set, and showAnswers clears it.
     */
    private boolean retryPending = false;
    private boolean shouldHideFooter = false;

    /**
     * Keys written here must match those read in onCreate; arguments survive fragment recreation,
     * unlike constructor parameters.
     */
    public static PollDetailsFragment newInstance(String swipeText, boolean directOpen, String
            pollDate, boolean isLastFragment, boolean shouldHideFooter) {
        PollDetailsFragment fragment = new PollDetailsFragment();

        Bundle arguments = new Bundle(1);
        arguments.putString("swipeText", swipeText);
        arguments.putBoolean("isDirectOpen", directOpen);
        arguments.putString("pollDate", pollDate);
        arguments.putBoolean("isLastFragment", isLastFragment);
        arguments.putBoolean("shouldHideFooter", shouldHideFooter);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public boolean getShouldHideFooter() {
        return shouldHideFooter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must be set before any lookup through mBaseFragmentContainer below, or those
        // lookups find nothing.
        setContentLayout(inflater, R.layout.fragment_poll_details);
        toolbar = mBaseFragmentContainer.findViewById(R.id.toolbar);

        TextView tvHeaderCenterTitle;
        ImageView backButton;

        tvHeaderCenterTitle = mBaseFragmentContainer.findViewById(R.id.tvHeaderCenterTitle);
        backButton = mBaseFragmentContainer.findViewById(R.id.back_btn);
        retryButton = mBaseFragmentContainer.findViewById(R.id.retry_button);
        errorText = mBaseFragmentContainer.findViewById(R.id.error_text);
        retryLayout = mBaseFragmentContainer.findViewById(R.id.retryLayout);

        // Header image height follows the screen width, e.g. 1080 px / 1.28 = 843.75, truncated to
        // 843 px.
        int height = (int) (BriefcaseUtils.getScreenWidth(getActivity()) / 1.28);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, height);
        mPollHeaderImage.setLayoutParams(layoutParams);

        // The footer is hidden when the caller asks, or on a direct open when the user is not both
        // logged in and subscribed.
        if (shouldHideFooter) {
            mSwipeFooterLayout.setVisibility(View.GONE);
        } else if (isDirectOpen) {
            if (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
                mSwipeFooterLayout.setVisibility(View.GONE);
            }
        }

        assert getActivity() != null;
        ((ArticleDetailsActivity) getActivity()).setupHeader(mPollAppBarLayout,
                toolbar, backButton,
                tvHeaderCenterTitle,
                getString(R.string.poll_title),
                mPollDetailsList,
                getResources().getDimensionPixelOffset(R.dimen.default_action_status_bar_size),
                mLeftSwipeIcon, mRightSwipeIcon,
                mSwipeLabel, swipeText, AppConstants.ContentSource.POLL,
                AppConstants.DismissAction.BACK);

        mMediaButton.setOnClickListener(new MediaButtonClickListener(this));
        // A retained instance that already shows the poll keeps its content instead of asking the
        // presenter again.
        if (!pollsLoaded)
            presenter.loadPoll(pollDate);

        // The last page has nothing to swipe to, so its right arrow is hidden.
        if (isLastFragment) {
            mRightSwipeIcon.setVisibility(View.GONE);
        }

        headerHeight = (int) (BriefcaseUtils.getScreenWidth(getActivity()) / 1.28);

        return mBaseFragmentContainer;

    }

    /**
     * Renders the answered state: the adapter gets the answers with animation on, and any pending
     * retry is dropped because the load succeeded.
     */
    @Override
    public void showAnswers(final ArrayList<PollAnswerResponse> answerList) {
        pollsLoaded = true;
        mSwipeFooterLayout.setVisibility(View.GONE);
        PollDetailsListAdapter adapter = new PollDetailsListAdapter(getContext(),
                pollList, swipeText, this, answerList, true,
                answerId, isLastFragment, false);
        adapter.notifyDataSetChanged();
        mPollDetailsList.setAdapter(adapter);
        retryPending = false;
        // When the open list was shown first, sizing and animation run 500 ms later through
        // ShowAnswersRunnable; otherwise they run at once.
        if (delayedLoad) {
            new Handler().postDelayed(new ShowAnswersRunnable(this, answerList), 500);
        } else {
            populateAnswers(answerList, true);
        }
    }

    @Override
    public void onNetworkConnected() {
        if (retryPending)
            presenter.loadPoll(pollDate);
    }

    @Override
    public void resizeToolbar(boolean expand, int scrollRange) {
        if (expand) {
            if (headerHeight - scrollRange > getResources()
                    .getDimensionPixelOffset(R.dimen.toolBar_height)) {
                CollapsingToolbarLayout.LayoutParams layoutParams = ((CollapsingToolbarLayout.LayoutParams)
                        toolbar.getLayoutParams());
                layoutParams.height = headerHeight - scrollRange;
                toolbar.setLayoutParams(layoutParams);
            } else {
                CollapsingToolbarLayout.LayoutParams layoutParams = ((CollapsingToolbarLayout.LayoutParams)
                        toolbar.getLayoutParams());
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.toolBar_height);
                toolbar.setLayoutParams(layoutParams);
            }
            toolbar.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.toolBar_height));
            toolbar.requestLayout();
        }
    }

    @Override
    public String getPollDate() {
        return pollDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            swipeText = getArguments().getString("swipeText", "");
            pollDate = getArguments().getString("pollDate", "");
            isDirectOpen = getArguments().getBoolean("isDirectOpen", false);
            isLastFragment = getArguments().getBoolean("isLastFragment", false);
            shouldHideFooter = getArguments().getBoolean("shouldHideFooter", false);
        }
        ((App) getContext().getApplicationContext())
                .getApplicationComponent()
                .plus(new PollDetailsModule(this, this))
                .inject(this);
    }

    /**
     * Builds the final adapter and header height after the next layout pass. animate is true for
     * answer results and false for the open list or the error state.
     */
    private void populateAnswers(final ArrayList<PollAnswerResponse> answerList,
                                 final boolean animate) {
        mPollDetailsList.measure(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                .LayoutParams.MATCH_PARENT);
        // A one-element array so the anonymous listener below can update the height it captures.
        final int[] listHeight = {mPollDetailsList.getMeasuredHeight()};
        final Context context = getContext();
        final PollContract.View2 view = this;
        try {
            ViewTreeObserver viewTreeObserver = mPollDetailsList.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // Once laid out, size the header so the list and the swipe footer fit on screen
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The height is read again here because the layout pass may have changed
                        // it since the measure above.
                        listHeight[0] = mPollDetailsList.getMeasuredHeight();
                        int defaultMargin = getResources().getDimensionPixelOffset(R.dimen
                                .margin_15);
                        // Animated answer results leave out the extra 15-unit margin that is
                        // otherwise counted under the footer.
                        if (animate) defaultMargin = 0;
                        int swipeHeight = mSwipeFooterLayout.getMeasuredHeight() + defaultMargin;
                        // Usable height is the screen height less 24 px, and staticHeight is the
                        // full header height used by onCreateView.
                        int screenHeight = BriefcaseUtils.getScreenHeight(getActivity()) -
                                Math.round(24);
                        int staticHeight = (int) (BriefcaseUtils.getScreenWidth(getActivity())
                                / 1.28);


                        // The list fits below a full-height header, so the footer is shown.
                        // Example: screen 1896, header 843, room 1053; list 900 plus footer 200 is
                        // 1100, 47 too many, so the header shrinks to 796.
                        if (screenHeight - staticHeight > listHeight[0]) {
                            mSwipeFooterLayout.setVisibility(View.VISIBLE);
                            PollDetailsListAdapter adapter = new PollDetailsListAdapter(context,
                                    pollList, swipeText, view, answerList, animate,
                                    answerId, isLastFragment, false);
                            adapter.notifyDataSetChanged();
                            mPollDetailsList.setAdapter(adapter);
                            if ((listHeight[0] + swipeHeight) > (screenHeight - staticHeight)) {
                                int decreaseBySize = (listHeight[0] + swipeHeight) - (screenHeight
                                        - staticHeight);
                                headerHeight = staticHeight - decreaseBySize;

                            } else
                                headerHeight = staticHeight;

                            CollapsingToolbarLayout.LayoutParams layoutParams = ((CollapsingToolbarLayout
                                    .LayoutParams) toolbar.getLayoutParams());
                            layoutParams.height = headerHeight;
                            toolbar.setLayoutParams(layoutParams);
                        } else {
                            mSwipeFooterLayout.setVisibility(View.GONE);
                            PollDetailsListAdapter adapter = new PollDetailsListAdapter(context,
                                    pollList, swipeText, view, answerList, animate,
                                    answerId, isLastFragment, true);
                            adapter.notifyDataSetChanged();
                            mPollDetailsList.setAdapter(adapter);
                            int reverseHeight = screenHeight - (listHeight[0] + swipeHeight);

                            if (reverseHeight < getResources().getDimensionPixelOffset(R.dimen
                                    .toolBar_height)) {
                                reverseHeight = getResources()
                                        .getDimensionPixelOffset(R.dimen.toolBar_height);
                            }
                            headerHeight = reverseHeight;

                            CollapsingToolbarLayout.LayoutParams layoutParams = ((CollapsingToolbarLayout
                                    .LayoutParams) toolbar.getLayoutParams());
                            layoutParams.height = headerHeight;
                            toolbar.setLayoutParams(layoutParams);
                        }
                        toolbar.setMinimumHeight(getResources().getDimensionPixelOffset(R
                                .dimen.toolBar_height));
                        toolbar.requestLayout();
                        // The listener removes itself so the sizing runs once per call rather than
                        // on every later layout.
                        mPollDetailsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        mPollProgress.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadHeaderImage(String imageUrl) {
        BriefcaseUtils.loadImageInto(getContext(), imageUrl, mPollHeaderImage,
                mPollHeaderProgressBar);
    }

    @Override
    public void showError(String message, String buttonText, boolean canRetry) {
        if (TextUtils.isEmpty(message))
            errorText.setText(getString(R.string.msg_poll_plot_no_internet));
        else
            errorText.setText(message);
        try {
            retryButton.setText(buttonText);
            retryLayout.setVisibility(View.VISIBLE);
            mPollProgress.setVisibility(View.GONE);
            // Button text containing the try-again string makes the button reload the poll. Any
            // other non-empty text marks a retry pending and makes the button open system
            // settings. Empty text does neither.
            if (!TextUtils.isEmpty(buttonText)) {
                if (!TextUtils.isEmpty(buttonText) && buttonText.toLowerCase()
                        .contains(getString(R.string.try_again).toLowerCase())) {
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.loadPoll(pollDate);
                        }
                    });
                } else {
                    retryPending = true;
                    retryButton.setOnClickListener(RetryClickListener.listener);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Resizes the header around the error state with no answers and no animation.
        populateAnswers(null, false);
    }

    @Override
    public void hideRetryLayout() {
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the questions and the user's answer, tags analytics with the poll label and logs the
     * access before choosing what to show.
     */
    @Override
    public void onPollsLoaded(boolean hasAnswered, int userAnswerId, ArrayList<PollListModal> list) {
        pollList = list;
        answerId = userAnswerId;

        try {
            if (getActivity() != null) {
                ((ArticleDetailsActivity) getActivity()).setTrackingLabel
                        (AnalyticsTracker.POLL_LABEL);
            }
        } catch (Exception ignore) {
        }

        BriefcaseUtils.logContentAccess(AppConstants.ContentSource.POLL, pollDate,
                "", AnalyticsTracker.POLL_LABEL, "");
        // For users not both logged in and subscribed, the answered state comes from a local
        // record looked up by date; an empty date is replaced by the archive date from
        // preferences.
        if (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
            if (TextUtils.isEmpty(pollDate)) {
                pollDate = AppPreferences.getSettingViewArchiveDate();
            }
            OneContentAccess oneContentAccess = OneContentAccess.findByDate(pollDate);
            // A locally recorded answer is resubmitted and the method returns with the spinner
            // still up, leaving the result display to the presenter.
            if (oneContentAccess != null && oneContentAccess.getHasUserAnsweredPoll()) {
                PollAnswerInput pollAnswerInput = new PollAnswerInput(oneContentAccess
                        .getUserSelectedOptionPoll(), pollDate, "true");
                presenter.submitAnswer(pollAnswerInput);
                answerId = oneContentAccess.getUserSelectedOptionPoll();
                return;
            } else {
                hideLoading();
                pollsLoaded = true;
                mSwipeFooterLayout.setVisibility(View.GONE);
                PollDetailsListAdapter adapter = new PollDetailsListAdapter(getContext(),
                        pollList, swipeText, this, null, false, -1, isLastFragment, false);
                adapter.notifyDataSetChanged();
                mPollDetailsList.setAdapter(adapter);
                delayedLoad = true;
                populateAnswers(null, false);
            }
        } else {
            // Subscribed users rely on the server's hasAnswered flag and userAnswerId instead of
            // the local record.
            if (hasAnswered) {
                PollAnswerInput pollAnswerInput = new PollAnswerInput(userAnswerId, pollDate,
                        "true");
                presenter.submitAnswer(pollAnswerInput);
            } else {
                hideLoading();
                pollsLoaded = true;
                mSwipeFooterLayout.setVisibility(View.GONE);
                PollDetailsListAdapter adapter = new PollDetailsListAdapter(getContext(),
                        pollList, swipeText, this, null, false, -1, isLastFragment, false);
                adapter.notifyDataSetChanged();
                mPollDetailsList.setAdapter(adapter);
                delayedLoad = true;
                populateAnswers(null, false);
            }
        }
    }

    /**
     * Static so the shared RetryClickListener can call it without a fragment reference; it opens
     * the system settings.
     */
    static final void onRetryButtonClick(View v) {
        BriefcaseUtils.openSystemSettings();
    }

    @Override
    public void hideLoading() {
        mPollProgress.setVisibility(View.GONE);
    }

    /**
     * Called by MediaButtonClickListener for header media button clicks.
     */
    final void onMediaButtonClick(View view) {
        BriefcaseUtils.openYoutubeVideo(getContext(), "");
    }

    /**
     * Called by ShowAnswersRunnable after the delay; it always animates.
     */
    final void showDelayedAnswers(ArrayList answerList) {
        populateAnswers(answerList, true);
    }

    @Override
    public void closeArticle() {
        try {
            if (getActivity() != null)
                ((ArticleDetailsActivity) getActivity()).checkSubscription();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void finishArticle() {
        if (getActivity() != null)
            ((ArticleDetailsActivity) getActivity()).showSessionExpired();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.POLL_SCREEN);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!pollsLoaded && presenter != null && !TextUtils.isEmpty(pollDate))
                presenter.loadPoll(pollDate);
        }
    }
}
