/*
 * Wires the article details fragment to its layout. After the base binding runs, the constructor
 * looks up each required view by resource id and stores it in a field of the target, and unbind
 * clears those same fields. The two lists must stay in step, because a field bound in the
 * constructor but not nulled in unbind keeps its view referenced after unbinding. The view passed
 * in must already contain every id listed here.
 */
package com.th.briefcase.ui.article.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseFragment_ViewBinding;

public class ArticleDetailsFragment_ViewBinding<T extends ArticleDetailsFragment> extends BaseFragment_ViewBinding<T> {

    public ArticleDetailsFragment_ViewBinding(final T target, View view) {
        super(target, view);

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the view or the view has another type. So a layout that lacks any one of
        // these ids breaks binding for the whole fragment.
        target.myWebView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'myWebView'",
                WebView.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.article_scroll_view,
                "field 'mScrollView'", NestedScrollView.class);
        // The content container and the folio header are bound as plain ViewGroup, so the layout
        // may use any ViewGroup subclass for them. The LinearLayout fields need that class or a
        // subclass of it.
        target.mArticleContentContainer = Utils.findRequiredViewAsType(view,
                R.id.base_article_fragment_view_container, "field 'mArticleContentContainer'", ViewGroup.class);
        target.mArticleHeaderProgressBar = Utils.findRequiredViewAsType(view,
                R.id.base_article_fragment_image_progress, "field 'mArticleHeaderProgressBar'",
                ProgressBar.class);
        target.mMediaButton = Utils.findRequiredViewAsType(view, R.id.base_article_fragment_media_button,
                "field 'mMediaButton'", ImageView.class);
        target.mArticleHeaderImage = Utils.findRequiredViewAsType(view, R.id.base_article_fragment_toolbar_header_image, "field 'mArticleHeaderImage'",
                ImageView.class);
        target.mArticleAppBarLayout = Utils.findRequiredViewAsType(view, R.id.base_article_fragment_app_bar_layout, "field 'mArticleAppBarLayout'",
                AppBarLayout.class);
        target.mArticleProgress = Utils.findRequiredViewAsType(view, R.id.article_progress,
                "field 'mArticleProgress'", ProgressBar.class);
        target.mArticleContentLayout = Utils.findRequiredViewAsType(view, R.id.article_content_layout,
                "field 'mArticleContentLayout'", LinearLayout.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(view, R.id.header_layout,
                "field 'mHeaderLayout'", LinearLayout.class);
        target.mArticleHeaderLabel = Utils.findRequiredViewAsType(view, R.id.article_header_label,
                "field 'mArticleHeaderLabel'", TextView.class);
        target.mFolioHeaderLayout = Utils.findRequiredViewAsType(view, R.id.folio_header_layout,
                "field 'mFolioHeaderLayout'", ViewGroup.class);
        target.mShareIcon = Utils.findRequiredViewAsType(view, R.id.share_icon, "field 'mShareIcon'",
                ImageView.class);
        target.mAuthorCredit = Utils.findRequiredViewAsType(view, R.id.author_credit,
                "field 'mAuthorCredit'", TextView.class);
        target.mHeaderDescription = Utils.findRequiredViewAsType(view, R.id.header_description,
                "field 'mHeaderDescription'", TextView.class);
        target.mHeaderBottom = Utils.findRequiredViewAsType(view, R.id.header_bottom_stuff,
                "field 'mHeaderBottom'", LinearLayout.class);
        target.mRelatedStoriesLayout = Utils.findRequiredViewAsType(view, R.id.related_stories_layout,
                "field 'mRelatedStoriesLayout'", LinearLayout.class);
        target.mRelatedStoriesItemLayout = Utils.findRequiredViewAsType(view,
                R.id.related_story_item_layout, "field 'mRelatedStoriesItemLayout'",
                LinearLayout.class);
        // The swipe footer's left and right icons, its label and its container are each bound on
        // their own. Removing one from the layout means removing both its line here and its line
        // in unbind.
        target.mLeftSwipeIcon = Utils.findRequiredViewAsType(view, R.id.left_swipe_icon,
                "field 'mLeftSwipeIcon'", ImageView.class);
        target.mSwipeLabel = Utils.findRequiredViewAsType(view, R.id.swipe_label,
                "field 'mSwipeLabel'", TextView.class);
        target.mRightSwipeIcon = Utils.findRequiredViewAsType(view, R.id.right_swipe_icon,
                "field 'mRightSwipeIcon'", ImageView.class);
        target.mHeaderDottedLine = Utils.findRequiredViewAsType(view, R.id.header_dotted_line,
                "field 'mHeaderDottedLine'", ImageView.class);
        target.mSwipeFooterLayout = Utils.findRequiredViewAsType(view, R.id.swipe_footer_layout,
                "field 'mSwipeFooterLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The target is cast and kept in a local before super.unbind(), so the fields below are
        // cleared through the reference held when unbind was called.
        ArticleDetailsFragment df = (ArticleDetailsFragment) this.target;
        super.unbind();
        // Nulling every bound view drops the fragment's references to the old view hierarchy, so
        // it can be garbage collected after unbinding. These lines match the constructor's
        // bindings one for one.
        df.myWebView = null;
        df.mScrollView = null;
        df.mArticleContentContainer = null;
        df.mArticleHeaderProgressBar = null;
        df.mMediaButton = null;
        df.mArticleHeaderImage = null;
        df.mArticleAppBarLayout = null;
        df.mArticleProgress = null;
        df.mArticleContentLayout = null;
        df.mHeaderLayout = null;
        df.mArticleHeaderLabel = null;
        df.mFolioHeaderLayout = null;
        df.mShareIcon = null;
        df.mAuthorCredit = null;
        df.mHeaderDescription = null;
        df.mHeaderBottom = null;
        df.mRelatedStoriesLayout = null;
        df.mRelatedStoriesItemLayout = null;
        df.mLeftSwipeIcon = null;
        df.mSwipeLabel = null;
        df.mRightSwipeIcon = null;
        df.mHeaderDottedLine = null;
        df.mSwipeFooterLayout = null;
    }
}
