/*
 * Shows one article or the folio inside an ArticleDetailsActivity. A presenter, injected in
 * onCreate, loads the content and calls back showArticle, showError, showExpired and the other
 * view methods. showArticle fills the header, rewrites the article HTML (video controls without
 * download, extra player parameters on iframe sources, a fixed font and sizing stylesheet) and
 * loads it into a WebView, then builds one tappable row per related story. Loading is gated by
 * mContentLoaded, the page position and the visibility hint, so page 0 loads only once it is
 * visible while other pages load as soon as their view exists. Tapping a related story either asks
 * the host for access or starts a new ArticleDetailsActivity, and VideoChromeClient moves embedded
 * video to full-screen landscape and back.
 */
package com.th.briefcase.ui.article.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSerifRSRegularSpannable;
import com.th.briefcase.customwidgets.CustomTypefaceSpan;
import com.th.briefcase.di2.ArticleDetailsFragmentModule;
import com.th.briefcase.trackerdb.ArticleTracking;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.article.dto.article.ArticleHeader;
import com.th.briefcase.ui.article.dto.article.ArticleRelatedItems;
import com.th.briefcase.ui.base.view.BaseFragment;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Header setup, access requests, tracking labels and subscription checks are all reached by
 * casting getActivity() or the context to ArticleDetailsActivity, so the fragment expects that
 * activity as its host.
 */
public class ArticleDetailsFragment extends BaseFragment implements ArticleDetailsContract.View2 {


    /**
     * Reluctant match from "<iframe" to the nearest "</iframe>", with group 1 holding the
     * attributes and inner markup. Without DOTALL, "." does not cross line breaks, so an iframe
     * written over several lines is not matched and keeps its source unchanged.
     */
    private static final Pattern IFRAME_PATTERN = Pattern.compile("<iframe(.+?)</iframe>");

    @BindView(R.id.base_article_fragment_app_bar_layout)
    AppBarLayout mArticleAppBarLayout;

    @BindView(R.id.mWebView)
    WebView myWebView;
    @BindView(R.id.share_icon)
    ImageView mShareIcon;
    @BindView(R.id.header_description)
    TextView mHeaderDescription;
    @BindView(R.id.header_dotted_line)
    ImageView mHeaderDottedLine;
    @BindView(R.id.related_stories_layout)
    LinearLayout mRelatedStoriesLayout;
    @BindView(R.id.related_story_item_layout)
    LinearLayout mRelatedStoriesItemLayout;
    @BindView(R.id.header_bottom_stuff)
    LinearLayout mHeaderBottom;
    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.article_content_layout)
    LinearLayout mArticleContentLayout;
    /**
     * These three retry views are not bound by ButterKnife; onCreateView looks them up in
     * mBaseFragmentContainer, so they are null until the view has been created.
     */
    TextView mErrorText;
    TextView mRetryButton;
    ViewGroup mRetryLayout;
    @BindView(R.id.article_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.author_credit)
    TextView mAuthorCredit;
    @BindView(R.id.article_progress)
    ProgressBar mArticleProgress;
    @BindView(R.id.base_article_fragment_view_container)
    ViewGroup mArticleContentContainer;
    @BindView(R.id.base_article_fragment_toolbar_header_image)
    ImageView mArticleHeaderImage;
    @BindView(R.id.base_article_fragment_image_progress)
    ProgressBar mArticleHeaderProgressBar;
    @BindView(R.id.base_article_fragment_media_button)
    ImageView mMediaButton;
    @BindView(R.id.folio_header_layout)
    ViewGroup mFolioHeaderLayout;
    @BindView(R.id.article_header_label)
    TextView mArticleHeaderLabel;
    @BindView(R.id.swipe_footer_layout)
    ViewGroup mSwipeFooterLayout;
    @BindView(R.id.left_swipe_icon)
    ImageView mLeftSwipeIcon;
    @BindView(R.id.swipe_label)
    TextView mSwipeLabel;
    @BindView(R.id.right_swipe_icon)
    ImageView mRightSwipeIcon;

    /**
     * Injected through the ArticleDetailsFragmentModule component in onCreate; it is still null
     * before that, which is why setUserVisibleHint checks it before loading.
     */
    ArticleDetailsContract.Presenter presenter;
    /**
     * Stays empty unless the ArticleId argument is non-empty; loadArticle ignores an empty id
     * outside the folio, and read tracking is skipped for it.
     */
    String mArticleId = "";
    /**
     * Page 0 hides the left swipe icon and defers its first load until the page becomes visible;
     * any other position loads as soon as its view is created.
     */
    int mFragmentPosition = 0;
    private String mMediaUrl = "";

    private String mSwipeText = "";
    /**
     * Set by showArticle and never cleared, so each later visibility change or view re-creation
     * skips the load.
     */
    private boolean mContentLoaded = false;
    /**
     * When true, the swipe footer is hidden for a user who is logged out or not subscribed.
     */
    private boolean mIsDirectOpen = false;
    /**
     * Set when a related-item id was passed in; showArticle then scrolls to the bottom after a
     * delay.
     */
    private boolean mHasRelatedItem = false;
    /**
     * Last value given to setUserVisibleHint; onCreateView reads it to decide whether page 0 loads
     * and is marked as read.
     */
    private boolean mUserVisible = false;
    /**
     * Set once setUserVisibleHint has marked the article as read, so onCreateView does not mark it
     * again.
     */
    private boolean mTracked = false;
    /**
     * Set when the loaded HTML holds a video tag or a YouTube reference and never reset; only then
     * does setUserVisibleHint pause and resume the WebView.
     */
    private boolean mHasVideo = false;
    /**
     * Chooses the folio or article path in loading, sharing, header setup and screen tracking. It
     * defaults to ARTICLE_DETAILS, is set from the arguments in onCreate, and showError switches
     * it to FOLIO when an upgrade is required.
     */
    private AppConstants.ContentSource mScreenType = AppConstants.ContentSource.ARTICLE_DETAILS;
    /**
     * Set by showError when the button is not a retry button; onNetworkConnected reloads only
     * while it is set, and showArticle clears it.
     */
    private boolean mHasError = false;
    private String mRelatedItemArticleId = "";
    private boolean mHideFooter = false;
    private Toolbar mToolbar;
    private TextView mHeaderCenterTitle;
    private ImageView mBackButton;
    /**
     * Date passed to loadFolio and logContentAccess; onCreate starts it at the archive date in
     * preferences and replaces it with the "date" argument when that is present and non-null.
     */
    private String mDate;

    public ArticleDetailsFragment() {

    }

    /**
     * Packs every parameter into the arguments Bundle under literal keys that onCreate reads back,
     * so a key renamed here must be renamed there too. The Bundle capacity is only an initial size
     * hint and grows as entries are added.
     */
    public static ArticleDetailsFragment newInstance(String relatedItemArticleId, String articleId, int fragmentPosition,
                                                     String screenType, String swipeText, boolean isDirectOpen, String date, boolean hideFooter) {
        ArticleDetailsFragment fragment = new ArticleDetailsFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("RelatedItemArticleId", relatedItemArticleId);
        bundle.putString("ArticleId", articleId);
        bundle.putInt("FragmentPosition", fragmentPosition);
        bundle.putString("articleScreenType", screenType);
        bundle.putString("articleSwipeText", swipeText);
        bundle.putBoolean("isDirectOpen", isDirectOpen);
        bundle.putBoolean("shouldHideFooter", hideFooter);
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static so it can be passed as a method reference to the retry button in showError; it opens
     * the system settings and ignores the clicked view.
     */
    static final void onHelpClick(View v) {
        BriefcaseUtils.openSystemSettings();
    }

    /**
     * Opens one related story. A logged-out or unsubscribed user is routed to the host's
     * requestAccess with both the current and the selected id; otherwise a GetAccessPendingIntent
     * listing just the selected id is passed to a new ArticleDetailsActivity. An empty selected id
     * does nothing for a subscribed user.
     */
    private void openArticle(String selectedArticleId, String articleTitle, String entryPoint) {
        ArrayList<String> selectedArticleIds = new ArrayList<>();
        selectedArticleIds.add(selectedArticleId);
        final Context context = getContext();
        if (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
            if (getActivity() != null)
                ((ArticleDetailsActivity) getActivity()).requestAccess(mArticleId, selectedArticleId);
        } else {
            if (!TextUtils.isEmpty(selectedArticleId)) {
                AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.RELATED_STORIES_OPEN);
                GetAccessPendingIntent getAccessPendingIntent = new GetAccessPendingIntent(AppConstants.ContentSource.RELATED_STORIES.name(), selectedArticleId,
                        AppPreferences.getSettingViewArchiveDate(), false, selectedArticleIds, 0, false, false, false, false,
                        false, AppConstants.ContentSource.ARTICLE_DETAILS.name(), null, articleTitle, AppConstants.EntryPoint.DIRECT,
                        entryPoint);
                Intent intent = new Intent(context, ArticleDetailsActivity.class);
                intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
                startActivity(intent);
                // When this page is itself a related story, the hosting activity is finished after
                // the new one starts, so the new story replaces it instead of stacking on top.
                if (mScreenType == AppConstants.ContentSource.RELATED_STORIES) {
                    assert context != null;
                    ((ArticleDetailsActivity) context).finish();
                }
            }
        }
    }

    /**
     * Returns group 1 of each match in document order, or an empty list when the HTML has no
     * single-line iframe.
     */
    private static List<String> extractIframes(String html) {
        List<String> result = new ArrayList<>();
        Matcher matcher = IFRAME_PATTERN.matcher(html);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }

    /**
     * Hides the article progress bar; onPageFinished calls it once the WebView has rendered the
     * content.
     */
    @Override
    public void showLoading() {
        if (mArticleProgress != null)
            mArticleProgress.setVisibility(View.GONE);
    }

    /**
     * Shares the current article or the folio. The analytics label depends on the screen type: the
     * article label followed by a space and the page position (for example position 3 gives the
     * label plus " 3"), the folio label, or the related-story label.
     */
    final void shareArticle(ArticleHeader articleHeader, View view) {
        if (mScreenType == AppConstants.ContentSource.ARTICLE_DETAILS) {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE_EVENT, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.ARTICLE_LABEL + " " + mFragmentPosition);
        } else if (mScreenType == AppConstants.ContentSource.FOLIO) {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE_EVENT, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.FOLIO_LABEL);
        } else if (mScreenType == AppConstants.ContentSource.RELATED_STORIES) {
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE_EVENT, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.RELATED_STORY);
        }

        // The folio always uses fixed string resources for title and description; articles use the
        // header's own title and description, falling back to empty strings when those are empty.
        String arTitle = "", arDescription = "";
        if (mScreenType == AppConstants.ContentSource.FOLIO) {
            arTitle = getResources().getString(R.string.folio_title_text);
        } else {
            if (!TextUtils.isEmpty(articleHeader.getTitle())) {
                arTitle = articleHeader.getTitle();
            }
        }
        if (mScreenType == AppConstants.ContentSource.FOLIO) {
            arDescription = getResources().getString(R.string.folio_share_title);
        } else {
            if (!TextUtils.isEmpty(articleHeader.getDescription())) {
                arDescription = articleHeader.getDescription();
            }
        }
        BriefcaseUtils.shareArticle("Article/Folio", getContext(), articleHeader.getShareLink(), arTitle, getString(R.string.share_article), mScreenType, arDescription, articleHeader.getCategory());
    }

    /**
     * Click handler for a related-story row; the label is not passed on, only id, title and entry
     * point.
     */
    final void onRelatedItemClick(ArticleRelatedItems relatedItemclicked, View view) {
        openArticle(relatedItemclicked.getArticleId(), relatedItemclicked.getTitle(), relatedItemclicked.getEntryPoint());
    }

    /**
     * Renders loaded content. The steps run in order: mark loaded and clear the error flag, log
     * access, set header visibility by screen type, fill header texts and the media button,
     * rewrite and load the HTML, set up the host header, install the WebView clients, then build
     * the related-story rows.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showArticle(AppConstants.ContentSource contentSource, ArticleHeader articleHeader, final ArrayList<ArticleRelatedItems> relatedItems) {
        mContentLoaded = true;
        mHasError = false;
        // A missing or differently typed host must not stop rendering, so any exception from
        // setting the tracking label is swallowed.
        try {
            if (getActivity() != null)
                ((ArticleDetailsActivity) getActivity()).setTrackingLabel(articleHeader.getDescription());
        } catch (Exception ignore) {

        }


        // The folio is logged under the fixed folio label; an article is logged with its
        // description as the title.
        String articleTitle = "";
        if (contentSource == AppConstants.ContentSource.FOLIO) {
            articleTitle = AnalyticsTracker.FOLIO_LABEL;
        } else {
            articleTitle = articleHeader.getDescription();
        }
        BriefcaseUtils.logContentAccess(contentSource, mDate, mArticleId, articleTitle, articleHeader.getCategory());

        // The folio shows its own header block in place of the article label; the label is hidden
        // again below when the title is empty.
        if (mScreenType == AppConstants.ContentSource.FOLIO) {
            mFolioHeaderLayout.setVisibility(View.VISIBLE);
            mArticleHeaderLabel.setVisibility(View.GONE);
        } else {
            mFolioHeaderLayout.setVisibility(View.GONE);
            mArticleHeaderLabel.setVisibility(View.VISIBLE);
        }
        // Related-story pages never show the swipe footer; the same rule is applied again in the
        // header setup below and in onCreateView.
        if (contentSource == AppConstants.ContentSource.RELATED_STORIES) {
            mSwipeFooterLayout.setVisibility(View.GONE);
        }
        if (articleHeader != null) {
            loadHeaderImage(articleHeader.getImageUrl());

            // A non-empty media URL reaches showMessage, which reveals the media button only for a
            // valid URL; an empty one hides the button.
            if (!TextUtils.isEmpty(articleHeader.getMediaUrl())) {
                showMessage(articleHeader.getMediaUrl());
            } else {
                hideMediaButton();
            }
            if (!TextUtils.isEmpty(articleHeader.getTitle())) {
                mArticleHeaderLabel.setText(articleHeader.getTitle());

            } else {
                mArticleHeaderLabel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(articleHeader.getDescription())) {
                articleHeader.getDescription();


                mHeaderDescription.setText(articleHeader.getDescription());

            } else {
                mHeaderDescription.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(articleHeader.getContent())) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                // Turns every controls="controls" attribute into bare controls with
                // controlsList="nodownload", which keeps HTML5 video controls while removing the
                // download option.
                String modifiedVideo = articleHeader.getContent().replaceAll("controls=\"controls\"", "controls controlsList=\"nodownload\"");

                // add player parameters to the source of every embedded iframe
                ArrayList<String> iframes = (ArrayList<String>) extractIframes(modifiedVideo);
                for (int i = 0; i < iframes.size(); i++) {
                    String eachIframe = iframes.get(i);
                    try {
                        // With no "src=" in the iframe, indexOf gives -1 and substring throws; the
                        // catch below then leaves that iframe as it was. Otherwise the first
                        // space-separated token from "src=" onwards is taken and stripped of
                        // "src=" and all double quotes.
                        int indexOfSrc = eachIframe.indexOf("src=");
                        String[] strings = eachIframe.substring(indexOfSrc).split(" ");
                        String replacedString = strings[0];
                        String finalString = replacedString.replace("src=", "").replaceAll("[\"]", "");
                        Uri uri = Uri.parse(finalString);
                        if (TextUtils.isEmpty(uri.getQueryParameter("showinfo"))) {
                            modifiedVideo = modifiedVideo.replace(finalString, finalString + "&showinfo=0");
                        }
                        if (TextUtils.isEmpty(uri.getQueryParameter("modestbranding"))) {
                            modifiedVideo = modifiedVideo.replace(finalString, finalString + "&modestbranding=1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The WebView is sized to the full screen width in pixels with wrapping height,
                // and JavaScript is enabled so embedded players can run.
                myWebView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                myWebView.getSettings().setJavaScriptEnabled(true);
                myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                myWebView.getSettings().setLoadWithOverviewMode(true);
                String artFontSize = AppPreferences.getArticleContentSizePx();
                String newmod;
                // Makes sure the content has an html and body wrapper: a bare <html> gains <body>
                // right after it, and content with no <html> at all is wrapped whole.
                if (modifiedVideo.contains("<html>")) {
                    if (!modifiedVideo.contains("<html><body>")) {
                        newmod = modifiedVideo.replace("<html>", "<html><body>");
                    } else {
                        newmod = modifiedVideo;
                    }
                } else {
                    newmod = "<html><body>" + modifiedVideo + "</body></html>";
                }

                // The stylesheet goes in front of the document. It loads PT Serif from the app
                // assets, applies the user's article font size from preferences verbatim as the
                // CSS value, and forces spans and font tags to that font and size with !important,
                // while images fill the width and iframes, divs and videos are capped at it.
                String artContent = "<style type=\"text/css\">" +
                        "@font-face {font-family: 'MyFont';" +
                        "src: url(\"file:///android_asset/fonts/PTSerifRs_Regular.otf\");}body {" +
                        "font-family: MyFont;" +
                        "font-size: " + artFontSize + ";" +
                        " margin: 0; padding: 0;}</style>" +
                        " <style>a{color:#ba1818; text-decoration: none; height: auto; max-width: 100%;}</style>" +
                        " <style>img{display: inline;height: auto; width: 100%;}</style>" +
                        " <style>iFrame{display: inline; height: auto; max-width: 100%;}</style>" +
                        " <style>div{display: inline; height: auto; max-width: 100%;}</style>" +
                        " <style>video{display: inline; height: auto; max-width: 100%;}</style>" +
                        " <style>span{font-family: MyFont !important; font-size: " + artFontSize + "  !important}</style>" +
                        "<style>font{font-family: MyFont !important; font-size: " + artFontSize + "  !important}</style>" +
                        newmod;


                // The check runs on the final HTML, so a "youtube." occurring anywhere in it, even
                // in a link, counts as video.
                if (artContent.contains("<video") || artContent.contains("youtube.")) {
                    mHasVideo = true;

                }
                try {
                    myWebView.loadDataWithBaseURL(null, artContent, "text/html; charset=utf-8", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The host header is configured again here with the same arguments as in onCreateView:
            // related-story pages get a cross dismiss action and no footer, every other page a
            // back action.
            if (mScreenType == AppConstants.ContentSource.RELATED_STORIES) {
                assert getActivity() != null;
                ((ArticleDetailsActivity) getActivity()).setupHeader(mArticleAppBarLayout, mToolbar, mBackButton, mHeaderCenterTitle,
                        getFolioTitle(), mArticleContentLayout, getResources().getDimensionPixelOffset(R.dimen.default_action_status_bar_size),
                        mLeftSwipeIcon, mRightSwipeIcon, mSwipeLabel, mSwipeText, mScreenType, AppConstants.DismissAction.CROSS);
                mSwipeFooterLayout.setVisibility(View.GONE);
            } else {
                assert getActivity() != null;
                ((ArticleDetailsActivity) getActivity()).setupHeader(mArticleAppBarLayout, mToolbar, mBackButton, mHeaderCenterTitle,
                        getFolioTitle(), mArticleContentLayout, getResources().getDimensionPixelOffset(R.dimen.default_action_status_bar_size),
                        mLeftSwipeIcon, mRightSwipeIcon, mSwipeLabel, mSwipeText, mScreenType, AppConstants.DismissAction.BACK);
            }
            myWebView.setWebChromeClient(new VideoChromeClient());
            myWebView.setVerticalScrollBarEnabled(false);
            // Installed after loadDataWithBaseURL has been called; the page callbacks below drive
            // the progress bar and the related-stories block.
            myWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Reveals the lower header and the related-stories block only after the page
                    // has finished, keeping them from showing above empty content.
                    mHeaderBottom.setVisibility(View.VISIBLE);
                    showLoading();
                    if (relatedItems == null || relatedItems.size() == 0) {
                        mRelatedStoriesLayout.setVisibility(View.GONE);
                    } else {
                        mRelatedStoriesLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    hideLoading();
                }

                // Every navigation inside the WebView is intercepted and returns true, so the
                // WebView itself never leaves the article. Links other than YouTube watch pages
                // open in an external browsable activity, with component and selector cleared so
                // only the URL decides the target.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    if (!request.getUrl().toString().contains("youtube.com/watch")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    }
                    // Do nothing on click of the video
                    return true;
                }

                // Pre-API-24 form of the same rule, since older WebViews call only this String
                // overload.
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (!url.contains("youtube.com/watch")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    }
                    // Do nothing on click of the video
                    return true;
                }
            });

            // The photo credit is prefixed with the "photo" string and a space, and the credit
            // view is hidden when there is none.
            if (!TextUtils.isEmpty(articleHeader.getPhotoCredit())) {
                mAuthorCredit.setVisibility(View.VISIBLE);
                String photoCredit = getString(R.string.photo) + " " + articleHeader.getPhotoCredit();
                mAuthorCredit.setText(photoCredit);
            } else {
                mAuthorCredit.setVisibility(View.GONE);
            }

            // The lambda captures this header, so a later share always uses the most recently
            // shown article's title, description and link.
            mShareIcon.setOnClickListener(view -> shareArticle(articleHeader, view));
        } else {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // Each call appends rows to mRelatedStoriesItemLayout without clearing it first.
        if (relatedItems != null && relatedItems.size() > 0) {
            mHeaderDottedLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < relatedItems.size(); i++) {
                final ArticleRelatedItems eachArticle = relatedItems.get(i);
                final Context context = getContext();
                // Each row is a clickable vertical container whose ripple or highlight background
                // comes from the theme's selectableItemBackground attribute.
                final LinearLayout customTextView = new LinearLayout(context);
                customTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                customTextView.setOrientation(LinearLayout.VERTICAL);
                customTextView.setClickable(true);
                customTextView.setFocusable(true);
                TypedValue outValue = new TypedValue();
                assert context != null;
                context.getTheme().
                        resolveAttribute(android.R.attr.selectableItemBackground,
                                outValue, true);
                customTextView.setBackgroundResource(outValue.resourceId);
                final CustomTextPTSerifRSRegularSpannable textViewSamp = new CustomTextPTSerifRSRegularSpannable(context);
                customTextView.addView(textViewSamp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), 0, 0);
                textViewSamp.setLayoutParams(layoutParams);
                textViewSamp.setTextSize(getResources().getDimensionPixelSize(R.dimen.home_article_description_text_size));
                textViewSamp.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        getResources().getDimensionPixelOffset(R.dimen.home_article_line_spacing), getResources()
                                .getDisplayMetrics()), 1);


                // Every row gets a divider view of dash-line height, but only rows before the last
                // receive the dotted drawable, so the last one leaves blank space of the same
                // height.
                ImageView dottedLine = new ImageView(context);
                customTextView.addView(dottedLine);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(R.dimen.default_dash_line_height));
                layoutParams2.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_11_5), 0, 0);
                dottedLine.setLayoutParams(layoutParams2);
                dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                if (i != relatedItems.size() - 1) {
                    dottedLine.setImageResource(R.drawable.dotted);
                }


                // The label gets a colon and the title stays as it is; either part stays empty
                // when missing, so an item without a label shows as a space followed by the title.
                String str1 = "";
                String str2 = "";
                if (!TextUtils.isEmpty(eachArticle.getLabel())) {
                    str1 = eachArticle.getLabel() + ":";
                }
                if (!TextUtils.isEmpty(eachArticle.getTitle())) {
                    str2 = eachArticle.getTitle();
                }
                Typeface coolvetica = Typeface.createFromAsset(context.getAssets(), "fonts/PTSansRs_Bold.otf");
                Typeface vitesse_book = Typeface.createFromAsset(context.getAssets(), "fonts/PTSerifRs_Regular.otf");
                String concatStr = (str1.toUpperCase() + " " + str2);
                BriefcaseUtils.formatText(concatStr);
                SpannableStringBuilder cs = new SpannableStringBuilder(concatStr);
                // Spans split the text at the label length. Example: label "Economy" and title
                // "Rates rise" give "ECONOMY: Rates rise"; indices 0–8 get the bold sans face,
                // header size and header colour, and 8 to the end, including the separating space,
                // get the serif face, description size and black.
                cs.setSpan(new CustomTypefaceSpan("", coolvetica), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                cs.setSpan(new CustomTypefaceSpan("", vitesse_book), str1.length(), concatStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                cs.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.home_article_header_text_size)), 0, str1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                cs.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.home_article_description_text_size)), str1.length(), concatStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                cs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_article_header_color)),
                        0, str1.length(), 0);
                cs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)),
                        str1.length(), concatStr.length(), 0);

                textViewSamp.setText(cs);

                customTextView.setOnClickListener(view -> onRelatedItemClick(eachArticle, view));

                mRelatedStoriesItemLayout.addView(customTextView);
            }
        } else {
            mHeaderDottedLine.setVisibility(View.INVISIBLE);
            mRelatedStoriesLayout.setVisibility(View.GONE);
        }
        // When opened for a related item, waits 2000 ms so the WebView has time to lay out, then
        // scrolls to the end and collapses the app bar.
        if (mHasRelatedItem) {
            new Handler().postDelayed(this::scrollToBottom, 2000);
        }
    }

    /**
     * Image loading and its progress bar are handed to BriefcaseUtils.loadImageInto.
     */
    public void loadHeaderImage(String url) {
        BriefcaseUtils.loadImageInto(getContext(), url, mArticleHeaderImage, mArticleHeaderProgressBar);
    }

    /**
     * Shows the retry layout with a message, falling back to the server-error string when the
     * message is empty. A button text containing the try-again string, in any case, reloads the
     * article; any other non-empty text sets mHasError and opens system settings; empty text
     * leaves the previous listener in place.
     */
    @Override
    public void showError(String errorMessage, String buttonText, boolean shouldReload, boolean upgradeRequired) {

        if (TextUtils.isEmpty(errorMessage)) {
            mErrorText.setText(getString(R.string.msg_server_error));
        } else {
            mErrorText.setText(errorMessage);
        }
        // View failures here are printed and ignored, leaving whatever was already shown.
        try {
            mRetryButton.setText(buttonText);
            mRetryLayout.setVisibility(View.VISIBLE);
            mArticleProgress.setVisibility(View.GONE);
            // Requiring an upgrade switches the page to the folio, so the next loadArticle calls
            // loadFolio.
            if (upgradeRequired) {
                mScreenType = AppConstants.ContentSource.FOLIO;
            }
            if (!TextUtils.isEmpty(buttonText)) {
                if (!TextUtils.isEmpty(buttonText) && buttonText.toLowerCase().contains(getString(R.string.try_again).toLowerCase())) {
                    mRetryButton.setOnClickListener(this::onReloadClick);
                } else {
                    mHasError = true;
                    mRetryButton.setOnClickListener(ArticleDetailsFragment::onHelpClick);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the article progress bar and hides the retry layout; onPageStarted calls it when the
     * WebView begins loading. mRetryLayout is dereferenced without a check, so it must not run
     * before onCreateView.
     */
    @Override
    public void hideLoading() {
        if (mArticleProgress != null)
            mArticleProgress.setVisibility(View.VISIBLE);
        mRetryLayout.setVisibility(View.GONE);
    }

    /**
     * Retries with the stored article id; the folio path ignores the id and reloads by date.
     */
    final void onReloadClick(View clickedView) {
        loadArticle(mArticleId);
    }

    /**
     * Only a URL that URLUtil.isValidUrl accepts is stored and shows the media button; an invalid
     * one leaves mMediaUrl and the button as they were.
     */
    @Override
    public void showMessage(String mediaUrl) {
        if (URLUtil.isValidUrl(mediaUrl)) {
            mMediaUrl = mediaUrl;
            mMediaButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        mRetryLayout.setVisibility(View.GONE);
    }

    /**
     * Records the video analytics event and opens mMediaUrl, which stays empty unless showMessage
     * accepted a URL.
     */
    final void onMediaButtonClick(View view) {
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.ARTICLE_DETAIL, AnalyticsTracker.VIDEO_PLAYED);
        BriefcaseUtils.openYoutubeVideo(getContext(), mMediaUrl);
    }

    /**
     * The folio is loaded by mDate whatever id is passed; otherwise an empty id makes no request.
     */
    public void loadArticle(String articleId) {
        if (mScreenType == AppConstants.ContentSource.FOLIO) {
            presenter.loadFolio(mDate);
        } else {
            if (!TextUtils.isEmpty(articleId))
                presenter.loadArticle(articleId);
        }
    }

    @Override
    public AppConstants.ContentSource getSource() {
        return mScreenType;
    }

    /**
     * Asks the host activity to check the subscription; exceptions, for example from an unexpected
     * host type, are printed and ignored.
     */
    @Override
    public void showExpired() {
        try {
            if (getActivity() != null)
                ((ArticleDetailsActivity) getActivity()).checkSubscription();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the host's showSessionExpired when attached and does nothing when detached.
     */
    @Override
    public void hideError() {
        if (getActivity() != null) {
            ((ArticleDetailsActivity) getActivity()).showSessionExpired();
        }
    }

    /**
     * Empty for every screen type except the folio, where it is the folio title string passed to
     * setupHeader.
     */
    public String getFolioTitle() {
        String folioTitle = "";
        if (mScreenType == AppConstants.ContentSource.FOLIO) {
            folioTitle = getString(R.string.folio_title_text);
        }
        return folioTitle;
    }

    public void hideMediaButton() {
        mMediaButton.setVisibility(View.GONE);
    }

    /**
     * Reloads after connectivity returns only when the last error was a non-retry one, as recorded
     * in mHasError.
     */
    @Override
    public void onNetworkConnected() {
        if (mHasError) {
            loadArticle(mArticleId);
        }
    }

    /**
     * Scrolls to the end of the page and collapses the app bar, so the article content fills the
     * screen.
     */
    final void scrollToBottom() {
        mScrollView.fullScroll(View.FOCUS_DOWN);
        mArticleAppBarLayout.setExpanded(false);
    }

    /**
     * Reads the arguments written by newInstance, then injects the presenter. Retaining the
     * instance keeps fields such as mContentLoaded and the presenter across configuration changes,
     * while the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        mDate = AppPreferences.getSettingViewArchiveDate();
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("ArticleId"))) {
                mArticleId = getArguments().getString("ArticleId");
            }
            if (!TextUtils.isEmpty(getArguments().getString("RelatedItemArticleId"))) {
                mRelatedItemArticleId = getArguments().getString("RelatedItemArticleId");
            }
            // An absent or unrecognised screen-type string leaves mScreenType at its
            // ARTICLE_DETAILS default.
            if ((getArguments().getString("articleScreenType") != null) &&
                    (TextUtils.equals(getArguments().getString("articleScreenType"), AppConstants.ContentSource.ARTICLE_DETAILS.name()))) {
                mScreenType = AppConstants.ContentSource.ARTICLE_DETAILS;
            } else if ((getArguments().getString("articleScreenType") != null) &&
                    (TextUtils.equals(getArguments().getString("articleScreenType"), AppConstants.ContentSource.FOLIO.name()))) {
                mScreenType = AppConstants.ContentSource.FOLIO;
            } else if ((getArguments().getString("articleScreenType") != null) &&
                    (TextUtils.equals(getArguments().getString("articleScreenType"), AppConstants.ContentSource.RELATED_STORIES.name()))) {
                mScreenType = AppConstants.ContentSource.RELATED_STORIES;
            }
            mFragmentPosition = getArguments().getInt("FragmentPosition", 0);
            mSwipeText = getArguments().getString("articleSwipeText", "");
            mIsDirectOpen = getArguments().getBoolean("isDirectOpen", false);
            mHideFooter = getArguments().getBoolean("shouldHideFooter", false);
            // newInstance always writes "date", so a null date there falls back to the archive
            // date from preferences.
            mDate = getArguments().getString("date", AppPreferences.getSettingViewArchiveDate());
        }

        ((App) getContext().getApplicationContext()).getApplicationComponent().plus(new ArticleDetailsFragmentModule(this, this)).inject(this);
    }

    /**
     * Builds the view, wires the non-ButterKnife views and the host header, then decides whether
     * to load. setContentLayout must run first, since the findViewById calls and the bound views
     * depend on mBaseFragmentContainer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(inflater, R.layout.fragment_article_details);

        if (!TextUtils.isEmpty(mRelatedItemArticleId)) {
            mHasRelatedItem = true;
        }

        // These views are looked up by hand, so they are refreshed each time the view is
        // re-created.
        mToolbar = mBaseFragmentContainer.findViewById(R.id.toolbar);
        mHeaderCenterTitle = mBaseFragmentContainer.findViewById(R.id.tvHeaderCenterTitle);
        mBackButton = mBaseFragmentContainer.findViewById(R.id.back_btn);
        mRetryButton = mBaseFragmentContainer.findViewById(R.id.retry_button);
        mErrorText = mBaseFragmentContainer.findViewById(R.id.error_text);
        mRetryLayout = mBaseFragmentContainer.findViewById(R.id.retryLayout);

        // The header image height is the screen width divided by 1.28 and truncated, for example
        // 1080 px wide gives 843 px.
        mArticleHeaderImage.setLayoutParams(new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (BriefcaseUtils.getScreenWidth(Objects.requireNonNull(getActivity())) / 1.28)));
        assert getActivity() != null;
        // The footer is hidden when the caller asks for it, or when the page was opened directly
        // by a user who is logged out or not subscribed.
        if (mHideFooter || (mIsDirectOpen && (!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()))) {
            mSwipeFooterLayout.setVisibility(View.GONE);
        }
        if (mScreenType == AppConstants.ContentSource.RELATED_STORIES) {
            ((ArticleDetailsActivity) getActivity()).setupHeader(mArticleAppBarLayout, mToolbar, mBackButton,
                    mHeaderCenterTitle, getFolioTitle(), mArticleContentLayout, getResources().getDimensionPixelOffset(R.dimen.default_action_status_bar_size),
                    mLeftSwipeIcon, mRightSwipeIcon, mSwipeLabel, mSwipeText, mScreenType, AppConstants.DismissAction.CROSS);
            mSwipeFooterLayout.setVisibility(View.GONE);
        } else {
            ((ArticleDetailsActivity) getActivity()).setupHeader(mArticleAppBarLayout, mToolbar, mBackButton,
                    mHeaderCenterTitle, getFolioTitle(), mArticleContentLayout, getResources().getDimensionPixelOffset(R.dimen.default_action_status_bar_size),
                    mLeftSwipeIcon, mRightSwipeIcon, mSwipeLabel, mSwipeText, mScreenType, AppConstants.DismissAction.BACK);
        }
        // Page 0 loads here only if already visible and not yet loaded, otherwise
        // setUserVisibleHint loads it later; other pages load as soon as their view exists.
        if (mFragmentPosition == 0) {
            if (!mContentLoaded && mUserVisible) {
                loadArticle(mArticleId);
            }
        } else if (!mContentLoaded) {
            loadArticle(mArticleId);
        }

        mMediaButton.setOnClickListener(this::onMediaButtonClick);

        // Marks a visible page as read here only if setUserVisibleHint has not already done so.
        if (mUserVisible && !mTracked && !TextUtils.isEmpty(mArticleId)) {
            ArticleTracking.markAsRead(mArticleId);
        }
        if (mFragmentPosition == 0)
            mLeftSwipeIcon.setVisibility(View.GONE);
        // With a related-item id, that story is opened right away through openArticle (or access
        // is requested), and mHasRelatedItem makes showArticle scroll to the bottom.
        if (!TextUtils.isEmpty(mRelatedItemArticleId)) {
            mHasRelatedItem = true;
            openArticle(mRelatedItemArticleId, "", "");
        }
        return mBaseFragmentContainer;
    }

    /**
     * The WebView is destroyed with the fragment; with the instance retained, this runs only when
     * the fragment is really being removed, not on rotation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        myWebView.destroy();
    }

    /**
     * Records a screen view named by the screen type each time the page resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (mScreenType) {
            case ARTICLE_DETAILS:
                AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.ARTICLE_DETAIL_SCREEN);
                break;
            case FOLIO:
                AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.FOLIO_SCREEN);
                break;
            case RELATED_STORIES:
                AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.RELATED_STORY);
                break;
        }
    }

    /**
     * Called by the pager as pages come into or leave view, possibly before onCreate or
     * onCreateView have run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check guards calls made before injection in onCreate; without it the first
        // visibility change could load with a null presenter.
        if (isVisibleToUser && !mContentLoaded && presenter != null) {
            loadArticle(mArticleId);
        }
        // Pages with video pause the WebView when hidden and resume it when shown, so playback
        // does not go on off screen.
        if (myWebView != null && mHasVideo) {
            if (isVisibleToUser) {
                myWebView.onResume();
            } else {
                myWebView.onPause();
            }
        }
        // The flag is stored after the load check, so onCreateView sees the latest visibility when
        // it decides whether page 0 loads.
        mUserVisible = isVisibleToUser;
        if (mUserVisible && !TextUtils.isEmpty(mArticleId)) {
            ArticleTracking.markAsRead(mArticleId);
            mTracked = true;
        }
    }

    /**
     * Puts HTML5 video into full screen by adding the player view over the activity's decor view
     * and restores the saved orientation and system UI flags when it leaves.
     */
    public class VideoChromeClient extends WebChromeClient {

        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        VideoChromeClient() {
        }

        /**
         * Replaces the default video poster with the app's drawable, or returns null when the
         * fragment is detached.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {

            if (getActivity() == null) {
                return null;
            }

            return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), R.drawable.article_video_poster);
        }

        /**
         * Undoes onShowCustomView in reverse order, removing the view and restoring UI flags and
         * orientation, then tells the WebView through the saved callback that the custom view is
         * gone.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(mOriginalSystemUiVisibility);
            getActivity().setRequestedOrientation(mOriginalOrientation);
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        /**
         * A second request while a custom view is already shown exits full screen instead of
         * showing the new view.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }

            mCustomView = view;
            // The current system UI flags and requested orientation are saved before they change,
            // so onHideCustomView can put them back.
            mOriginalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = getActivity().getRequestedOrientation();

            mCustomViewCallback = callback;

            ((FrameLayout) getActivity().getWindow().getDecorView())
                    .addView(mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

            // Hides the status and navigation bars in immersive mode and forces landscape while
            // the video fills the screen.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
