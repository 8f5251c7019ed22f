/*
 * Shows one piece of content, or a swipeable row of pages, described by a GetAccessPendingIntent,
 * after first deciding whether the user may see it or must go through GetAccessActivity.
 * handleIntent runs from both onCreate and onNewIntent. It builds homeListModals as the ordered
 * list of page kinds and then either redirects to the access screen or gives the pager only the
 * selected page. reorderPages later fills in the pages before and after that page and sets
 * contentLoaded, which onResume checks before posting a delayed refresh. Header helpers restyle
 * the collapsing toolbar as it scrolls, and swipes, back presses and clicks are reported to
 * AnalyticsTracker. Location settings checks, permission results and snackbar dismissal are passed
 * on to locationPresenter whenever it is set.
 */
package com.th.briefcase.ui.article.view;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.ArticleDetailsModule;
import com.th.briefcase.ui.article.adapter.ArticleDetailsFragmentPagerAdapter;
import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.article.dto.ArticleDetailsFragmentTypeModel;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.getaccess.view.GetAccessActivity;
import com.th.briefcase.ui.home.dto.HomeListModal;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import java.util.ArrayList;

/**
 * Acts as the ArticleContract.View2 for its screen; the Dagger graph is extended with
 * ArticleDetailsModule in onCreate, before any intent is handled.
 */
public class ArticleDetailsActivity extends BaseActivity implements ArticleContract.View2 {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    ArticleContract.Presenter presenter;
    ArticleDetailsFragmentPagerAdapter pagerAdapter;
    /**
     * Receives location outcomes from checkLocationPermission, onActivityResult,
     * onRequestPermissionsResult and onSnackbarHidden; every call into it is skipped while it is
     * null.
     */
    LocationCallback locationPresenter;

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQ_PERMISSION = 11;
    /**
     * Request code passed to startResolutionForResult in onLocationResult and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * Ordered page kinds: one ARTICLE_DETAILS entry per article id first, then FOLIO, PLOT, EQUIP
     * and POLL for whichever are enabled. Indexes here line up with articleIds for the article
     * entries, and with currentPosition.
     */
    private ArrayList<HomeListModal> homeListModals = new ArrayList<>();
    /**
     * Index into homeListModals of the page on screen; it starts from the pending intent and is
     * then moved by the page change listener.
     */
    private int currentPosition = 0;
    /**
     * Kind of the page opened first; it picks which single page handleIntent builds and stays
     * unchanged when the screen type name is unknown.
     */
    private AppConstants.ContentSource contentType = AppConstants.ContentSource.ARTICLE_DETAILS;
    /**
     * Replaced by each call to initLocationClient and disconnected when this screen is destroyed.
     */
    private GoogleApiClient googleApiClient;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set only at the end of reorderPages; while it is false, onResume may schedule another
     * refresh.
     */
    private boolean contentLoaded = Boolean.FALSE;
    /**
     * When set and normalBackOperation is not, back goes to a fresh HomeActivity task instead of
     * the previous screen.
     */
    private boolean directOpen = Boolean.FALSE;
    private boolean normalBackOperation = Boolean.FALSE;
    /**
     * Holds the article date from the pending intent and is passed to every page model.
     */
    private String trackingSource = "";
    /**
     * Shared with GetAccessActivity through intent extras; requestAccess changes this same object
     * in place.
     */
    private GetAccessPendingIntent pendingIntent;
    /**
     * Read from isEquipAvailableAlt; it adds a POLL page and also changes the EQUIP page's swipe
     * text and flag.
     */
    private Boolean pollEnabled = false;
    /**
     * Makes checkSubscription act once per activity instance.
     */
    private boolean subscriptionChecked = false;
    /**
     * Keeps the session expired dialog from being shown twice.
     */
    private boolean sessionExpiredShown = false;
    private ArrayList<String> articleIds;
    /**
     * Not reset at the start of handleIntent, so paths that leave it untouched keep the earlier
     * value (false on first use).
     */
    private boolean getAccessRequired = false;
    /**
     * Set in onResume for one-access articles that the user is not subscribed to; it turns on
     * back-press tracking and holds off the delayed refresh.
     */
    private boolean trackBack = false;
    /**
     * Label sent with the back-press event when trackBack is set.
     */
    private String trackingLabel = "";

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }

    /**
     * Swipe hint for the EQUIP page: the equip-back text by default, or the equip text when a POLL
     * page follows.
     */
    private String getSwipeText() {
        String text;
        text = getString(R.string.swipe_text_equip_back);
        if (pollEnabled) {
            text = getString(R.string.swipe_text_equip);
        }
        return text;
    }

    /**
     * Drops any earlier client before building a new one, so handling a second intent never leaves
     * two connected clients behind.
     */
    private void initLocationClient() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Rebuilds all page state from the intent. It resets the page kinds, decides getAccessRequired
     * from the free-content record for the article date, builds homeListModals and the swipe
     * listener, and then either hands off to GetAccessActivity or puts the single current page
     * into the pager. With no extras, none of that setup runs and the later branch works with
     * whatever the fields already hold.
     */
    private void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {

            Boolean folioEnabled = false;
            Boolean plotEnabled = false;
            Boolean equipEnabled = false;
            // pollEnabled is a field read by getSwipeText and reorderPages, so it is cleared here
            // and does not carry over from an earlier intent.
            pollEnabled = false;
            // Cleared so a second intent from onNewIntent does not add its pages after the old
            // ones.
            homeListModals.clear();

            if (intent.getExtras().getParcelable("GET_ACCESS_PENDING_INTENT_KEY") != null) {
                Parcelable parcelable = intent.getExtras()
                        .getParcelable("GET_ACCESS_PENDING_INTENT_KEY");
                assert parcelable != null;
                pendingIntent = (GetAccessPendingIntent) parcelable;

                try {

                    // An unknown screen type name throws here and is handled by the outer catch
                    // below.
                    AppConstants.ContentSource contentSource = AppConstants.ContentSource
                            .valueOf(pendingIntent.getScreenType());
                    // The current date is used only if getArticleDate throws.
                    String dateTime = BriefcaseUtils.getCurrentDateString();
                    try {
                        dateTime = pendingIntent.getArticleDate();
                    } catch (Exception ignored) {
                    }

                    OneContentAccess oneContentAccess = OneContentAccess.findByDate(dateTime);

                    // With no free item recorded for this date yet, this one is the day's free
                    // item and no access is needed.
                    if (oneContentAccess != null) {
                        // Compares the kind of the recorded free item with the kind requested. A
                        // different kind needs login plus subscription; the same kind for a
                        // non-subscriber is free only when it is the same item.
                        AppConstants.ContentSource accessContent =
                                AppConstants.ContentSource.valueOf(oneContentAccess.getContentType());
                        if (accessContent != contentSource) {
                            getAccessRequired = !(BriefcaseUtils.isLoggedIn() &&
                                    BriefcaseUtils.isSubscribed());
                        } else {
                            // A user who is logged in and subscribed skips this block, and
                            // getAccessRequired keeps its earlier value.
                            if (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
                                boolean requestAccess;

                                // Articles are matched by id, and every other kind by date. For
                                // example, with free article "a1" recorded, opening "a1" gives
                                // requestAccess true and no gate, while opening "a2" gives false
                                // and the gate.
                                switch (contentSource) {
                                    case ARTICLE_DETAILS:
                                        requestAccess =
                                                TextUtils.equals(oneContentAccess.getArticleId(),
                                                        pendingIntent.getArticleId());
                                        break;
                                    default:
                                        requestAccess =
                                                TextUtils.equals(oneContentAccess.getDate(),
                                                        pendingIntent.getArticleDate());
                                        break;
                                }

                                // requestAccess here means the item matches the free one, so
                                // access is required only when it does not.
                                getAccessRequired = !requestAccess;

                            }

                        }
                    }

                } catch (Exception e) {
                    // Any failure above, such as an unknown name passed to valueOf, falls back to
                    // requiring login plus subscription.
                    ThrowableExtension.printStackTrace(e);
                    getAccessRequired = !(BriefcaseUtils.isLoggedIn() &&
                            BriefcaseUtils.isSubscribed());
                }

                // One placeholder ARTICLE_DETAILS entry per id, so index i in homeListModals is
                // the article at articleIds index i.
                articleIds = pendingIntent.getArticleIdList();
                if (articleIds != null && articleIds.size() > 0) {
                    for (int index = 0; index < articleIds.size(); index++) {
                        homeListModals.add( new HomeListModal("", "", AppConstants.ContentSource.ARTICLE_DETAILS));
                    }
                }

                // The article date doubles as the analytics source for every page.
                trackingSource = pendingIntent.getArticleDate();

                // An unknown name leaves contentType at its previous value instead of failing the
                // whole intent.
                try {
                    contentType = AppConstants.ContentSource.valueOf(pendingIntent.getScreenType());
                } catch (Exception e) {
                }

                folioEnabled = pendingIntent.isFolioAvailable();
                plotEnabled = pendingIntent.isPlotAvailable();
                equipEnabled = pendingIntent.isEquipAvailable();
                pollEnabled = pendingIntent.isEquipAvailableAlt();
                currentPosition = pendingIntent.getCurrentItemPosition();
            }

            // Both flags are read even without a pending intent and together decide what
            // onBackPressed does.
            directOpen = intent.getExtras()
                    .getBoolean("ACTIVITY_DIRECT_OPEN_TYPE_INTENT_KEY",
                            Boolean.FALSE);
            normalBackOperation =
                    intent.getExtras()
                            .getBoolean("ACTIVITY_IS_NORMAL_BACK_OPERATION_INTENT_KEY",
                                    Boolean.FALSE);

            // Extra kinds are appended after the articles in this fixed order. For example, 3
            // articles with folio and poll enabled give 5 entries: articles at 0 to 2, FOLIO at 3
            // and POLL at 4.
            if (folioEnabled) {
                homeListModals.add(new HomeListModal("", "", AppConstants.ContentSource.FOLIO));
            }
            if (plotEnabled) {
                homeListModals.add(new HomeListModal("", "", AppConstants.ContentSource.PLOT));
            }
            if (equipEnabled) {
                homeListModals.add(new HomeListModal("", "", AppConstants.ContentSource.EQUIP));
            }
            if (pollEnabled) {
                homeListModals.add(new HomeListModal("", "", AppConstants.ContentSource.POLL));
            }

            // Removes the listener from an earlier handleIntent call so onNewIntent does not stack
            // duplicate swipe events.
            mViewpager.removeOnPageChangeListener(pageChangeListener);
            mViewpager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {

                        // The label describes the page being left: currentPosition still holds the
                        // old index at this point.
                        HomeListModal clickModal = homeListModals.get(currentPosition);
                        String trackingLabel = "swipe_left_";
                        // Direction comes from the old and new indexes; for example, 1 to 2 is a
                        // right swipe and 3 to 2 is a left swipe.
                        if (currentPosition < position) {
                            trackingLabel = "swipe_right_";
                        }

                        switch (clickModal.getKind()) {
                            case EQUIP:
                                trackingLabel = trackingLabel + "qotd";
                                break;
                            case POLL:
                                trackingLabel = trackingLabel + "poll";
                                break;
                            case ARTICLE_DETAILS:
                                // Articles are labelled by their 1-based place, so leaving article
                                // 1 for article 2 sends "swipe_right_2".
                                trackingLabel = trackingLabel + (currentPosition + 1);
                                break;
                            case FOLIO:
                                trackingLabel = trackingLabel + "folio";
                                break;
                            case PLOT:
                                trackingLabel = trackingLabel + "plot";
                                break;
                        }

                        // Must be updated after building the label and before the next swipe, or
                        // the next label would name the wrong page.
                        currentPosition = position;

                        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SWIPE,
                                AnalyticsTracker.ARTICLE_DETAIL, trackingLabel);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // Redirects to the access screen and closes this one, so no pager or location client is
        // set up for gated content.
        if (getAccessRequired) {

            Intent getAccessIntent = new Intent(ArticleDetailsActivity.this,
                    GetAccessActivity.class);
            getAccessIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
            // Tells the access screen to return to home on back, because this screen has already
            // finished.
            getAccessIntent.putExtra("GET_ACCESS_OPEN_HOME_ON_BACK_INTENT_KEY", true);
            startActivity(getAccessIntent);
            finish();

        } else {

            // Only the page the user opened goes in at first; the neighbouring pages come later
            // from reorderPages.
            ArrayList<ArticleDetailsFragmentTypeModel> contentList = new ArrayList<>();
            // True when the row has at most one page; every page model receives it.
            boolean singleModal = homeListModals != null && homeListModals.size() <= 1;

            if (contentType == AppConstants.ContentSource.ARTICLE_DETAILS) {
                assert articleIds != null;
                // The last article in articleIds gets the folio-details swipe text; any other
                // article gets the article-details text. For example, with 3 ids, position 2 uses
                // the folio text.
                ArticleDetailsFragmentTypeModel contentModel =
                        currentPosition == articleIds.size() - 1 ?
                                new ArticleDetailsFragmentTypeModel(
                                        articleIds.get(currentPosition),
                                        currentPosition,
                                        AppConstants.ContentSource.ARTICLE_DETAILS.name(),
                                        getString(R.string.swipe_text_folio_details),
                                        directOpen,
                                        trackingSource,
                                        false,
                                        singleModal
                                ) :
                                new ArticleDetailsFragmentTypeModel(
                                        articleIds.get(currentPosition),
                                        currentPosition,
                                        AppConstants.ContentSource.ARTICLE_DETAILS.name(),
                                        getString(R.string.swipe_text_article_details),
                                        directOpen,
                                        trackingSource,
                                        false,
                                        singleModal
                                );

                contentList.add(contentModel);
            } else if (contentType == AppConstants.ContentSource.FOLIO) {
                // Non-article pages pass an empty article id and a fixed swipe text: FOLIO gets
                // the plot-details text, PLOT the equip-details text, and POLL the poll-details
                // text.
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                currentPosition,
                                AppConstants.ContentSource.FOLIO.name(),
                                getString(R.string.swipe_text_plot_details),
                                directOpen,
                                trackingSource,
                                false,
                                singleModal
                        );
                contentList.add(contentModel);
            } else if (contentType == AppConstants.ContentSource.PLOT) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                currentPosition,
                                AppConstants.ContentSource.PLOT.name(),
                                getString(R.string.swipe_text_equip_details),
                                directOpen,
                                trackingSource,
                                false,
                                singleModal
                        );
                contentList.add(contentModel);
            } else if (contentType == AppConstants.ContentSource.EQUIP) {
                // EQUIP takes its text from getSwipeText and passes !pollEnabled where POLL passes
                // pollEnabled.
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                currentPosition,
                                AppConstants.ContentSource.EQUIP.name(),
                                getSwipeText(),
                                directOpen,
                                trackingSource,
                                !pollEnabled,
                                singleModal
                        );
                contentList.add(contentModel);
            } else if (contentType == AppConstants.ContentSource.RELATED_STORIES) {
                // A related story is shown under a parent page. The parent defaults to the current
                // article id, and the pending intent's ids then override it.
                String articleId = "";
                assert articleIds != null;
                String parentArticleId = articleIds.get(currentPosition);
                String parentContentType = AppConstants.ContentSource.RELATED_STORIES.name();
                try {
                    // With a parent id, the parent is shown as an article and the related id
                    // becomes the child; without one, the related id becomes the parent and the
                    // type stays RELATED_STORIES.
                    String relatedParentId = pendingIntent.getParentArticleId();
                    String relatedArticleId = pendingIntent.getArticleId();

                    // Without a parent, the related article itself is shown as the parent page
                    if (!TextUtils.isEmpty(relatedParentId)) {
                        try{
                            parentContentType = AppConstants.ContentSource.ARTICLE_DETAILS.name();
                        }catch (Exception e){
                        }
                        articleId = relatedArticleId;
                        parentArticleId = relatedParentId;
                    } else {
                        parentArticleId = relatedArticleId;
                    }
                } catch (Exception e) {
                }

                // Only an ARTICLE_DETAILS parent gets a swipe hint, chosen with the same
                // last-article rule as above; a RELATED_STORIES parent gets an empty string.
                String parentSwipeText = TextUtils.equals(parentContentType, AppConstants.ContentSource.ARTICLE_DETAILS.name())?
                        (currentPosition == articleIds.size() - 1 ?
                        getString(R.string.swipe_text_folio_details) :
                        getString(R.string.swipe_text_article_details)) :"" ;

                // Uses the constructor that also takes the parent article id, passing true as its
                // last argument.
                ArticleDetailsFragmentTypeModel contentModel =
                            new ArticleDetailsFragmentTypeModel(
                                    articleId,
                                    parentArticleId,
                                    currentPosition,
                                    parentContentType,
                                    parentSwipeText,
                                    directOpen,
                                    trackingSource,
                                    true
                            );
                contentList.add(contentModel);
            } else if (contentType == AppConstants.ContentSource.POLL) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                currentPosition,
                                AppConstants.ContentSource.POLL.name(),
                                getString(R.string.swipe_text_poll_details),
                                directOpen,
                                trackingSource,
                                pollEnabled,
                                singleModal
                        );
                contentList.add(contentModel);
            }

            // A new adapter replaces any earlier one, so a second intent starts again from a
            // single page.
            pagerAdapter = new
                    ArticleDetailsFragmentPagerAdapter(getSupportFragmentManager(), contentList);

            mViewpager.setAdapter(pagerAdapter);
            // Lets the pager keep up to as many offscreen pages as there are entries, so the pages
            // added by reorderPages need not be rebuilt while swiping.
            mViewpager.setOffscreenPageLimit(homeListModals.size());
            // The location client is created only for content that passed the access check;
            // requestHighAccuracyLocation relies on it.
            initLocationClient();
        }
    }

    /**
     * Wires a page's collapsing header: an offset listener for restyling, click listeners for
     * dismiss, share and back, and a minimum height for the text area below the image.
     */
    public void setupHeader(
            AppBarLayout appbarLayout,
            Toolbar toolbar,
            ImageView dismissView,
            TextView toolbarTitle,
            String title,
            View textContentHeader,
            int imagePadding,
            View shareView,
            View backView,
            TextView imageTitle,
            String imageTitleValue,
            AppConstants.ContentSource contentSource,
            AppConstants.DismissAction action) {

        appbarLayout.addOnOffsetChangedListener(
                new ArticleAppBarListener(
                        this,
                        toolbar,
                        action,
                        dismissView,
                        toolbarTitle));

        double screenWidth = BriefcaseUtils.getScreenWidth(ArticleDetailsActivity.this);
        // The header image is assumed to have a 1.28 width-to-height ratio. For example, a 1080 px
        // screen gives 1080 / 1.28 = 843.75, cut to 843.
        int headerHeight = (int) (screenWidth / 1.28);
        int windowHeight = BriefcaseUtils.getScreenHeight(ArticleDetailsActivity.this);
        // Makes the text area at least fill the screen below the image. For example, a 1920 px
        // screen with a 843 px header and 48 px padding gives a 1029 px minimum.
        textContentHeader.setMinimumHeight(windowHeight - (headerHeight + imagePadding));

        toolbarTitle.setText(title);
        dismissView.setOnClickListener(
                new ArticleItemClickListener(
                        ArticleDetailsActivity.this, contentSource));

        imageTitle.setText(imageTitleValue);
        shareView.setOnClickListener(new ArticleShareClickListener(ArticleDetailsActivity.this));

        backView
                .setOnClickListener(new ArticleBackClickListener(ArticleDetailsActivity.this));

    }

    /**
     * Switches the toolbar between its two looks based on how far the app bar has collapsed.
     */
    final void updateHeaderStyle(Toolbar toolbar, AppConstants.DismissAction dismissActionType, ImageView dismissView, TextView toolbarTitle, AppBarLayout appBarLayout, int verticalOffset) {

        int titleVisibility;

        // The offset is made absolute because collapsing moves it below zero; once it passes the
        // header content height, the toolbar becomes solid.
        if (Math.abs(verticalOffset)
                > getResources().getDimensionPixelOffset(R.dimen.article_header_content_height)) {

            // Collapsed state: solid toolbar background, dark back or close icon with the theme's
            // ripple background, and the title shown.
            toolbar.setBackground(ContextCompat.getDrawable(ArticleDetailsActivity.this, R.drawable.toolbar_background));
            int dismissViewSource;
            // A dismiss action other than BACK or CROSS leaves the icon and its background
            // unchanged.
            if (dismissActionType == AppConstants.DismissAction.BACK) {
                dismissViewSource = R.drawable.ic_back_arrow;
                dismissView.setImageResource(dismissViewSource);
            } else if (dismissActionType == AppConstants.DismissAction.CROSS) {
                dismissViewSource = R.drawable.ic_related_close_black;
                dismissView.setImageResource(dismissViewSource);
            }
            titleVisibility = View.VISIBLE;

            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            dismissView.setBackgroundResource(outValue.resourceId);

        } else {
            // Expanded state: transparent toolbar, white icon on a red background, and the title
            // hidden so it does not overlap the header image.
            toolbar.setBackgroundColor(
                    ContextCompat.getColor(ArticleDetailsActivity.this, R.color.transparent));

            int dismissViewSourceBg;
            if (dismissActionType == AppConstants.DismissAction.BACK) {
                dismissView.setImageResource(R.drawable.ic_white_back_arrow);
                dismissViewSourceBg = R.drawable.toolbar_red_background;
                dismissView.setBackground(ContextCompat.getDrawable(ArticleDetailsActivity.this, dismissViewSourceBg));
            } else if (dismissActionType == AppConstants.DismissAction.CROSS) {
                dismissView.setImageResource(R.drawable.ic_related_close_white);
                dismissViewSourceBg = R.drawable.ic_related_red_cross;
                dismissView.setBackground(ContextCompat.getDrawable(ArticleDetailsActivity.this, dismissViewSourceBg));
            }

            titleVisibility = View.GONE;
        }
        toolbarTitle.setVisibility(titleVisibility);

    }

    /**
     * Moves one page forward through getAccessPendingIntent.
     */
    final void onNextClick(View view) {
        getAccessPendingIntent();
    }

    /**
     * Handles the outcome of requestHighAccuracyLocation's settings check. Success needs no action
     * here.
     */
    final void onLocationResult(LocationSettingsResult result) {

        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            // Opens the system dialog to turn on location; the user's answer comes back in
            // onActivityResult under REQUEST_CHECK_SETTINGS.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            // When the settings cannot be changed from a dialog, this falls back to reporting the
            // current permission state.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                checkLocationPermission();
                break;
            default:
                break;
        }

    }

    /**
     * Sends a back-click event labelled by the kind of page, then always performs the back press.
     * Kinds not listed send no event.
     */
    final void trackBackClick(AppConstants.ContentSource contentSource, View view) {
        switch (contentSource) {
            case ARTICLE_DETAILS:
                // Uses the pager's 1-based item, so the first article sends "Back_1".
                String label =
                        "Back_" + (mViewpager.getCurrentItem() + 1);

                AnalyticsTracker.getInstance()
                        .trackGaEvent(AnalyticsTracker.CLICKED,
                                AnalyticsTracker.ARTICLE_DETAIL, label);
                break;
            case FOLIO:
                label = "Back_" + AnalyticsTracker.FOLIO_LABEL;
                AnalyticsTracker.getInstance().trackGaEvent(
                        AnalyticsTracker.CLICKED,
                        AnalyticsTracker.ARTICLE_DETAIL, label);
                break;
            case PLOT:
                label = "Back_" + AnalyticsTracker.PLOT_LABEL;
                AnalyticsTracker.getInstance().trackGaEvent(
                        AnalyticsTracker.CLICKED,
                        AnalyticsTracker.ARTICLE_DETAIL, label);
                break;
            case EQUIP:
                label = "Back_" + AnalyticsTracker.QOTD_LABEL;
                AnalyticsTracker.getInstance().trackGaEvent(
                        AnalyticsTracker.CLICKED,
                        AnalyticsTracker.ARTICLE_DETAIL, label);
                break;
            case POLL:
                label = "Back_" + AnalyticsTracker.POLL_LABEL;
                AnalyticsTracker.getInstance().trackGaEvent(
                        AnalyticsTracker.CLICKED,
                        AnalyticsTracker.ARTICLE_DETAIL, label);
                break;
            case RELATED_STORIES:
                AnalyticsTracker.getInstance().trackGaEvent(
                        AnalyticsTracker.CLICKED,
                        AnalyticsTracker.ARTICLE_DETAIL,
                        AnalyticsTracker.RELATED_STORIES_CLOSE);
                break;
        }
        onBackPressed();
    }

    /**
     * Moves one page back through getPassword.
     */
    final void onPreviousClick(View view) {
        getPassword();
    }

    /**
     * Reuses the activity's pending intent object rather than a copy, so after this call
     * pendingIntent itself holds the new ids and the RELATED_STORIES screen type. Unlike the gate
     * in handleIntent, this screen stays open beneath the access screen.
     */
    public void requestAccess(String parentArticleId, String articleId) {
        GetAccessPendingIntent getAccessPendingIntent = pendingIntent;
        getAccessPendingIntent.setParentArticleId(parentArticleId);
        getAccessPendingIntent.setArticleId(articleId);
        getAccessPendingIntent.setScreenType(AppConstants.ContentSource.RELATED_STORIES.name());
        Intent getAccessIntent =
                new Intent(ArticleDetailsActivity.this, GetAccessActivity.class);
        getAccessIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
        startActivity(getAccessIntent);
    }

    /**
     * Advances to the next page only when the pager has a child view past the current item;
     * getChildCount counts the attached page views, not the adapter's pages.
     */
    public void getAccessPendingIntent() {
        if (mViewpager.getChildCount() > mViewpager.getCurrentItem() + 1) {
            mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);

        }
    }

    /**
     * Steps back one page, and does nothing on the first page.
     */
    public void getPassword() {
        if (mViewpager.getCurrentItem() > 0) {
            mViewpager.setCurrentItem(mViewpager.getCurrentItem() - 1);

        }
    }

    /**
     * Asks Play services whether the device settings meet a high-accuracy request with a 30 s
     * interval and a 5 s fastest interval. The answer arrives through LocationSettingsCallback.
     * googleApiClient must already be built by handleIntent's page-building branch.
     */
    public void requestHighAccuracyLocation() {
        LocationRequest createResult = LocationRequest.create();
        createResult.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        createResult.setInterval(30000);
        createResult.setFastestInterval(5000);
        LocationSettingsRequest.Builder locationBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(createResult);
        // Marks location as required for the app to continue.
        locationBuilder.setAlwaysShow(true);

        // Uses the client from initLocationClient. The outcome is handled by
        // LocationSettingsCallback.
        LocationServices.SettingsApi
                .checkLocationSettings(
                        googleApiClient,
                        locationBuilder.build())
                .setResultCallback(new LocationSettingsCallback(this));
    }

    /**
     * Starts a settings check through the newer SettingsClient with a 10 s interval and a 2 s
     * fastest interval, then reports to locationPresenter whether fine or coarse location is
     * granted. Its result passes a null location.
     */
    public void checkLocationPermission() {
        LocationRequest createResult = LocationRequest.create();
        createResult.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        createResult.setInterval(10000);
        createResult.setFastestInterval(2000);
        LocationSettingsRequest.Builder locationBuilder = new LocationSettingsRequest.Builder();
        locationBuilder.addLocationRequest(createResult);
        LocationSettingsRequest requestBuilder = locationBuilder.build();

        SettingsClient locationManager = LocationServices.getSettingsClient(ArticleDetailsActivity.this);
        // The returned task is not kept; the value passed on depends only on the permission checks
        // below.
        locationManager.checkLocationSettings(requestBuilder);

        int locationPermission = ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        int locationPermissionCoarse = ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean granted = false;

        // Either permission is enough to report true.
        if (locationPermission == PackageManager.PERMISSION_GRANTED || locationPermissionCoarse == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }

        if (locationPresenter != null) {
            locationPresenter.onLocationUpdated(granted, null);
        }


    }

    /**
     * Runs at most once per activity. A logged-in user is sent to GetAccessActivity to reload the
     * user and this screen closes; otherwise the session expired dialog is shown.
     */
    public void checkSubscription() {
        if (!subscriptionChecked) {
            subscriptionChecked = true;
            if (BriefcaseUtils.isLoggedIn()) {
                Intent loginIntent =
                        new Intent(ArticleDetailsActivity.this, GetAccessActivity.class);
                loginIntent.putExtra("SUBSCRIPTION_SHOULD_RELOAD_USER_INTENT_KEY", true);
                loginIntent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pendingIntent);
                startActivity(loginIntent);
                finish();
            } else {
                showSessionExpired();
            }
        }
    }

    public void showSessionExpired() {
        if (!sessionExpiredShown) {
            sessionExpiredShown = true;
            SessionExpiredDialog.newInstance().show(getSupportFragmentManager());
        }
    }

    // Adds the pages before the current one at the front and the pages after it at the end
    final void reorderPages() {

        // Splits the indexes around currentPosition. For example, with 5 entries and position 2,
        // previous is [0, 1] and next is [3, 4]; the current index goes in neither.
        ArrayList<Integer> previousIndexes = new ArrayList<>();
        ArrayList<Integer> nextIndexes = new ArrayList<>();

        for (int index = 0; index < homeListModals.size(); index++) {
            if (index < currentPosition) {
                previousIndexes.add(index);
            } else if (index > currentPosition) {
                nextIndexes.add(index);
            }
        }

        // Previous indexes are visited from the one nearest the current page down to 0, and each
        // is handed to setItem at position 0. In the example above, index 1 is handled before
        // index 0.
        for (int index = previousIndexes.size() - 1; index >= 0; index--) {
            boolean singleModal = homeListModals != null && homeListModals.size() <= 1;

            if (homeListModals.get(previousIndexes.get(index)).getKind() == AppConstants.ContentSource.ARTICLE_DETAILS) {
                // Article entries beyond the end of articleIds are skipped, so the lookup below
                // stays in range.
                if (previousIndexes.get(index) < articleIds.size()) {
                    String articleId = articleIds.get(previousIndexes.get(index));
                    ArticleDetailsFragmentTypeModel contentModel = previousIndexes.get(index) == articleIds.size() - 1 ?
                            new ArticleDetailsFragmentTypeModel(
                                    articleId,
                                    previousIndexes.get(index),
                                    AppConstants.ContentSource.ARTICLE_DETAILS.name(),
                                    getString(R.string.swipe_text_folio_details),
                                    directOpen,
                                    trackingSource,
                                    false,
                                    singleModal
                            ) :
                            new ArticleDetailsFragmentTypeModel(
                                    articleId,
                                    previousIndexes.get(index),
                                    AppConstants.ContentSource.ARTICLE_DETAILS.name(),
                                    getString(R.string.swipe_text_article_details),
                                    directOpen,
                                    trackingSource,
                                    false,
                                    singleModal
                            );
                    pagerAdapter.setItem(0, contentModel);
                    pagerAdapter.notifyDataSetChanged();
                }
            } else if (homeListModals.get(previousIndexes.get(index)).getKind() == AppConstants.ContentSource.FOLIO) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                previousIndexes.get(index),
                                AppConstants.ContentSource.FOLIO.name(),
                                getString(R.string.swipe_text_plot_details),
                                directOpen,
                                trackingSource,
                                false,
                                singleModal
                        );
                pagerAdapter.setItem(0, contentModel);
            } else if (homeListModals.get(previousIndexes.get(index)).getKind() == AppConstants.ContentSource.PLOT) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                previousIndexes.get(index),
                                AppConstants.ContentSource.PLOT.name(),
                                getString(R.string.swipe_text_equip_details),
                                directOpen,
                                trackingSource,
                                false,
                                singleModal
                        );

                pagerAdapter.setItem(0, contentModel);
            } else if (homeListModals.get(previousIndexes.get(index)).getKind() == AppConstants.ContentSource.EQUIP) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                previousIndexes.get(index),
                                AppConstants.ContentSource.EQUIP.name(),
                                getSwipeText(),
                                directOpen,
                                trackingSource,
                                !pollEnabled,
                                singleModal
                        );
                pagerAdapter.setItem(0, contentModel);
            } else if (homeListModals.get(previousIndexes.get(index)).getKind() == AppConstants.ContentSource.POLL) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                previousIndexes.get(index),
                                AppConstants.ContentSource.POLL.name(),
                                getString(R.string.swipe_text_poll_details),
                                directOpen,
                                trackingSource,
                                pollEnabled,
                                singleModal
                        );
                pagerAdapter.setItem(0, contentModel);
            }

            pagerAdapter.notifyDataSetChanged();
        }

        // Next indexes are visited in ascending order and each is appended with addItem, so with
        // next [3, 4], index 3 is added before 4.
        for (int index = 0; index < nextIndexes.size(); index++) {
            boolean singleModal = homeListModals != null && homeListModals.size() <= 1;

            if (homeListModals.get(nextIndexes.get(index)).getKind() == AppConstants.ContentSource.ARTICLE_DETAILS) {
                if (nextIndexes.get(index) < articleIds.size()) {
                    String articleId = articleIds.get(nextIndexes.get(index));

                    // The last article again gets the folio-details text, as in handleIntent.
                    if (nextIndexes.get(index) == articleIds.size() - 1) {
                        ArticleDetailsFragmentTypeModel contentModel =
                                new ArticleDetailsFragmentTypeModel(
                                        articleId,
                                        nextIndexes.get(index),
                                        AppConstants.ContentSource.ARTICLE_DETAILS.name(),
                                        getString(R.string.swipe_text_folio_details),
                                        directOpen,
                                        trackingSource,
                                        false,
                                        singleModal
                                );
                        pagerAdapter.addItem(contentModel);
                    } else {
                        ArticleDetailsFragmentTypeModel contentModel =
                                new ArticleDetailsFragmentTypeModel(
                                        articleId,
                                        nextIndexes.get(index),
                                        AppConstants.ContentSource.ARTICLE_DETAILS.name(),
                                        getString(R.string.swipe_text_article_details),
                                        directOpen,
                                        trackingSource,
                                        false,
                                        singleModal
                                );
                        pagerAdapter.addItem(contentModel);
                    }

                    pagerAdapter.notifyDataSetChanged();
                }
            } else if (homeListModals.get(nextIndexes.get(index)).getKind() == AppConstants.ContentSource.FOLIO) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                nextIndexes.get(index),
                                AppConstants.ContentSource.FOLIO.name(),
                                getString(R.string.swipe_text_plot_details),
                                directOpen,
                                trackingSource,
                                false,
                                singleModal
                        );
                pagerAdapter.addItem(contentModel);
            } else if (homeListModals.get(nextIndexes.get(index)).getKind() == AppConstants.ContentSource.PLOT) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                nextIndexes.get(index),
                                AppConstants.ContentSource.PLOT.name(),
                                getString(R.string.swipe_text_equip_details),
                                directOpen,
                                trackingSource,
                                false,
                                singleModal
                        );
                pagerAdapter.addItem(contentModel);
            } else if (homeListModals.get(nextIndexes.get(index)).getKind() == AppConstants.ContentSource.EQUIP) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                nextIndexes.get(index),
                                AppConstants.ContentSource.EQUIP.name(),
                                getSwipeText(),
                                directOpen,
                                trackingSource,
                                !pollEnabled,
                                singleModal
                        );
                pagerAdapter.addItem(contentModel);
            } else if (homeListModals.get(nextIndexes.get(index)).getKind() == AppConstants.ContentSource.POLL) {
                ArticleDetailsFragmentTypeModel contentModel =
                        new ArticleDetailsFragmentTypeModel(
                                "",
                                nextIndexes.get(index),
                                AppConstants.ContentSource.POLL.name(),
                                getString(R.string.swipe_text_poll_details),
                                directOpen,
                                trackingSource,
                                pollEnabled,
                                singleModal
                        );
                pagerAdapter.addItem(contentModel);
            }

            pagerAdapter.notifyDataSetChanged();
        }

        // Set only after both loops have finished; onResume checks this flag before scheduling
        // another refresh.
        contentLoaded = true;
    }

    /**
     * Treats the hidden snackbar as a location failure whenever locationPresenter is set.
     */
    @Override
    public void onSnackbarHidden() {
        super.onSnackbarHidden();
        if (locationPresenter != null) {
            locationPresenter.onLocationFailed();
        }
    }

    /**
     * Completes the settings dialog started in onLocationResult. OK rechecks permissions, and
     * cancel reports that no location is available.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case RESULT_OK:
                        if (locationPresenter != null) {
                            checkLocationPermission();
                        }
                        break;
                    case RESULT_CANCELED:
                        if (locationPresenter != null) {
                            locationPresenter.onLocationUpdated(false, null);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * A screen opened directly without the normal-back flag restarts HomeActivity as a new task
     * that clears the old one, so back does not leave the app. Otherwise back behaves as usual.
     * The back event is tracked afterwards in either case.
     */
    @Override
    public void onBackPressed() {
        if (directOpen && !normalBackOperation) {
            Intent intent = new Intent(new Intent(ArticleDetailsActivity.this, HomeActivity.class));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
        if (this.trackBack) {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.BACK_PRESSED, AnalyticsTracker.CLOSED, this.trackingLabel);
        }
    }

    /**
     * ButterKnife must bind before handleIntent, which uses mViewpager right away. Injection and
     * the connectivity receiver are also set up first, so the page setup runs with them in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_article_details);
        setUnbinder(ButterKnife.bind(this));
        hideToolbar();

        ((App) getApplicationContext()).getApplicationComponent().plus(new ArticleDetailsModule(this, this)).inject(this);
        enableConnectivityReceiver();
        handleIntent(getIntent());

    }

    /**
     * Reuses this activity for a new item: handleIntent rebuilds the pages, listener, adapter and
     * location client from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Releases the location client from the last handleIntent call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Reports the REQ_PERMISSION answer to locationPresenter as a connection change. An empty
     * result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationPresenter == null){
                        return;
                    }
                    locationPresenter.onConnectionChanged(true);
                } else {
                    if (locationPresenter == null){
                        return;
                    }
                    locationPresenter.onConnectionChanged(false);
                }
                break;
        }
    }

    /**
     * Decides whether back presses are tracked and whether to schedule a page refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // One-access articles turn on back tracking, and the next check turns it off again for
        // logged-in subscribers.
        if (pendingIntent != null && pendingIntent.isOneAccessArticle()) {
            this.trackBack = true;
        }

        if (BriefcaseUtils.isLoggedIn() && BriefcaseUtils.isSubscribed()){
            this.trackBack = false;
        }

        boolean singleModal = homeListModals != null && homeListModals.size() <= 1;
        // The refresh is posted one second later on the main thread, and only while pages are not
        // yet loaded, back tracking is off and there is more than one page.
        if (!contentLoaded && !trackBack && !singleModal) {
            new Handler().postDelayed(new ArticleRefreshRunnable(this), 1000);
        }

    }
}
