/*
 * Shows a list for one date inside ArticleDetailsActivity and loads it through an injected
 * presenter, which reports back through the view callbacks here: loading, content, error, expiry,
 * header image and list. newInstance packs the arguments, onCreate unpacks them and injects the
 * presenter, and onCreateView then wires the header into the activity before either requesting the
 * list or rebuilding the adapter from the retained list. The flags mListLoaded and mHasError
 * decide whether a reload happens on view recreation, on becoming visible and on a restored
 * network connection. Injection must finish in onCreate before onCreateView calls mPresenter.
 */
package com.th.briefcase.ui.article.view;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.EquipDetailsFragmentModule;
import com.th.briefcase.ui.article.adapter.EquipDetailsListAdapter;
import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.article.dto.equip.EquipListModal;
import com.th.briefcase.ui.base.view.BaseFragment;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class EquipDetailsFragment extends BaseFragment implements EquipContract.View2 {
    /**
     * These three retry views are looked up by id in onCreateView from mBaseFragmentContainer, not
     * by the binding class, so they stay null until that method has run.
     */
    ViewGroup mRetryLayout;
    TextView mErrorText;
    TextView mRetryButton;
    @BindView(R.id.equip_details_list) RecyclerView mEquipDetailsList;
    @BindView(R.id.equip_progress) ProgressBar mEquipProgress;
    @BindView(R.id.base_equip_fragment_image_progress) ProgressBar mEquipHeaderProgressBar;
    @BindView(R.id.base_equip_fragment_media_button) ImageView mMediaButton;
    @BindView(R.id.base_equip_fragment_toolbar_header_image) ImageView mEquipHeaderImage;
    @BindView(R.id.base_equip_fragment_app_bar_layout) AppBarLayout mEquipAppBarLayout;
    @BindView(R.id.swipe_footer_layout) ViewGroup mSwipeFooterLayout;
    @BindView(R.id.header_image_container) public RelativeLayout mHeaderImageContainer;
    @BindView(R.id.toolbar) ViewGroup mToolBar;
    @BindView(R.id.left_swipe_icon) ImageView mLeftSwipeIcon;
    @BindView(R.id.swipe_label) TextView mSwipeLabel;
    @BindView(R.id.right_swipe_icon) ImageView mRightSwipeIcon;

    /**
     * Set by the injection in onCreate; setUserVisibleHint can be called before that, which is why
     * it checks for null.
     */
    @Inject EquipContract.Presenter mPresenter;

    private String mSwipeText = "";

    /**
     * Becomes true only in showEquipList; because the instance is retained, onCreateView later
     * rebuilds the adapter from mEquipList instead of asking the presenter again.
     */
    private boolean mListLoaded = false;
    private ArrayList<EquipListModal> mEquipList;
    private String mEquipDate = "";
    private boolean mIsDirectOpen = false;
    private boolean mIsLastFragment = false;
    /**
     * Set only when showError takes the settings branch and cleared by showEquipList;
     * onNetworkConnected reloads only while it is true.
     */
    private boolean mHasError = false;
    private boolean mShouldHideFooter = false;

    public EquipDetailsFragment() {

    }

    /**
     * Stores all five values in the arguments bundle so they survive recreation; the keys must
     * match those read in onCreate, including the "eQuipDate" spelling.
     */
    public static EquipDetailsFragment newInstance(String swipeText, String equipDate, boolean isDirectOpen, boolean isLastFragment,
                                                   boolean shouldHideFooter) {
        EquipDetailsFragment fragment = new EquipDetailsFragment();
        Bundle args = new Bundle(1);
        args.putString("swipeText", swipeText);
        args.putString("eQuipDate", equipDate);
        args.putBoolean("isDirectOpen", isDirectOpen);
        args.putBoolean("isLastFragment", isLastFragment);
        args.putBoolean("shouldHideFooter", shouldHideFooter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes preserves mEquipList and mListLoaded,
        // which lets onCreateView skip a second load.
        setRetainInstance(true);
        if (getArguments() != null) {
            mSwipeText = getArguments().getString("swipeText", "");
            mEquipDate = getArguments().getString("eQuipDate", "");
            mIsDirectOpen = getArguments().getBoolean("isDirectOpen", false);
            mIsLastFragment = getArguments().getBoolean("isLastFragment", false);
            mShouldHideFooter = getArguments().getBoolean("shouldHideFooter", false);
        }

        ((App) getContext().getApplicationContext()).getApplicationComponent()
                .plus(new EquipDetailsFragmentModule(this, this))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(inflater, R.layout.fragment_equip_details);

        final Toolbar toolbar = mBaseFragmentContainer.findViewById(R.id.toolbar);
        TextView title = mBaseFragmentContainer.findViewById(R.id.tvHeaderCenterTitle);
        ImageView backIcon = mBaseFragmentContainer.findViewById(R.id.back_btn);
        mRetryButton = mBaseFragmentContainer.findViewById(R.id.retry_button);
        mErrorText = mBaseFragmentContainer.findViewById(R.id.error_text);
        mRetryLayout = mBaseFragmentContainer.findViewById(R.id.retryLayout);
        // header height follows the screen width at a fixed ratio
        mEquipHeaderImage.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (BriefcaseUtils.getScreenWidth(Objects.requireNonNull(getActivity())) / (1.28))));

        // The footer is hidden when the caller asks for it, or on a direct open by a user who is
        // logged out or unsubscribed; for example, a direct open by a logged-in but unsubscribed
        // user hides it.
        if (mShouldHideFooter || (mIsDirectOpen && (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()))) {
            mSwipeFooterLayout.setVisibility(View.GONE);
        }

        // Assertions are normally disabled at runtime on Android, so this line does not guard the
        // cast; getActivity() has already been passed to requireNonNull above.
        assert getActivity() != null;
        ((ArticleDetailsActivity) getActivity())
                .setupHeader(mEquipAppBarLayout, toolbar, backIcon, title, getString(R.string.equip_title), mEquipDetailsList, getResources()
                                .getDimensionPixelOffset(R.dimen.default_action_status_bar_size), mLeftSwipeIcon, mRightSwipeIcon, mSwipeLabel,
                        mSwipeText, AppConstants.ContentSource.EQUIP, AppConstants.DismissAction.BACK);

        mMediaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EquipDetailsFragment.this.onFooterClick(v);
            }
        });

        // On first creation the presenter fetches the list; after recreation the retained list is
        // shown again with the footer hidden, just as showEquipList leaves it.
        if (!mListLoaded) {
            mPresenter.loadEquip(mEquipDate);
        } else {
            mSwipeFooterLayout.setVisibility(View.GONE);
            mEquipDetailsList.setAdapter(new EquipDetailsListAdapter(getContext(), mEquipList, mSwipeText, mIsLastFragment));
        }

        // The last page has nothing to swipe to on the right, so its right swipe hint is removed.
        if (mIsLastFragment) {
            mRightSwipeIcon.setVisibility(View.GONE);
        }

        return mBaseFragmentContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.QOTD_SCREEN);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the page becomes visible, but only if nothing has loaded yet, injection is
        // done and a date is present.
        if (isVisibleToUser && !mListLoaded && mPresenter != null && !TextUtils.isEmpty(mEquipDate))
            mPresenter.loadEquip(mEquipDate);
    }

    @Override
    public void showContent() {
        mRetryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mEquipProgress.setVisibility(View.VISIBLE);
        mRetryLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mEquipProgress.setVisibility(View.GONE);
    }


    @Override
    public void showExpired() {
        // A failed cast or an error from the activity's subscription check is caught and printed,
        // so this callback cannot crash the fragment.
        try {
            if (getActivity() != null) {
                ((ArticleDetailsActivity) getActivity()).checkSubscription();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void hideError() {

        if (((ArticleDetailsActivity) getActivity()) != null) {
            ((ArticleDetailsActivity) getActivity()).showSessionExpired();
        }
    }

    @Override
    public boolean isFolio() {
        // Reports the same flag that hides the footer, taken from the newInstance argument.
        return mShouldHideFooter;
    }

    @Override
    public void onNetworkConnected() {
        // Reloads only after an error that sent the user to system settings; other errors do not
        // trigger a reload here.
        if (mHasError) {
            mPresenter.loadEquip(mEquipDate);
        }
    }

    @Override
    public void showTitle(String headerImage) {
        BriefcaseUtils.loadImageInto(getContext(), headerImage, mEquipHeaderImage, mEquipHeaderProgressBar);
    }

    @Override
    public void showError(String title, String error, boolean shouldSignIn) {

        // An empty or null title falls back to the generic server error message, while the error
        // text always becomes the button label.
        if (TextUtils.isEmpty(title)) {
            mErrorText.setText(getString(R.string.msg_server_error));
        } else {
            mErrorText.setText(title);
        }
        try {
            mRetryButton.setText(error);
            mRetryLayout.setVisibility(View.VISIBLE);
            mEquipProgress.setVisibility(View.GONE);


            // If the error contains the localized "try again" text, ignoring case, the button
            // reloads through onBackClick; any other non-empty error makes it open system settings
            // and arms mHasError for onNetworkConnected. An empty error leaves any earlier
            // listener in place.
            if (!TextUtils.isEmpty(error)) {
                if (!TextUtils.isEmpty(error) && error.toLowerCase().contains(getString(R.string.try_again).toLowerCase())) {
                    mRetryButton.setOnClickListener(this::onBackClick);
                } else {
                    mHasError = true;
                    mRetryButton.setOnClickListener(EquipDetailsFragment::onRefreshClick);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showEquipList(ArrayList<EquipListModal> qotdList) {
        // Marking the list as loaded and clearing mHasError stops the later visibility, network
        // and recreation paths from fetching it again.
        mListLoaded = true;
        mEquipList = qotdList;
        mHasError = false;
        try {
            if (getActivity() != null) {
                ((ArticleDetailsActivity) getActivity()).setTrackingLabel(AnalyticsTracker.QOTD_LABEL);
            }
        } catch (Exception ignored) {
        }
        BriefcaseUtils.logContentAccess(AppConstants.ContentSource.EQUIP, mEquipDate, "", AnalyticsTracker.QOTD_LABEL, "");
        mSwipeFooterLayout.setVisibility(View.GONE);
        EquipDetailsListAdapter listAdapter = new EquipDetailsListAdapter(getContext(), qotdList, mSwipeText, mIsLastFragment);
        listAdapter.notifyDataSetChanged();
        mEquipDetailsList.setAdapter(listAdapter);
    }

    /**
     * Despite its name, reloads the list for mEquipDate; showError attaches it to the "try again"
     * button.
     */
    final void onBackClick(View v) {
        mPresenter.loadEquip(mEquipDate);
    }

    final void onFooterClick(View v) {
        BriefcaseUtils.openYoutubeVideo(getContext(), "");
    }

    /**
     * Static, so it works as a method reference with no instance; it is attached for errors other
     * than "try again".
     */
    final static void onRefreshClick(View v) {
        BriefcaseUtils.openSystemSettings();
    }
}
