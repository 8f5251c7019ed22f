/*
 * Binds the poll fragment's annotated view fields from the inflated layout, on top of the bindings
 * made by the base fragment binding, and clears them again on unbind. Each lookup uses Butter
 * Knife's required lookup, so a missing view or a view of another type fails at bind time and
 * names the field in the message. The retry button, error text and retry layout carry no binding
 * annotation and are therefore absent here; the fragment finds them itself in onCreateView. The
 * order of lookups does not matter, because each one is independent of the others.
 */
package com.th.briefcase.ui.article.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseFragment_ViewBinding;

@SuppressWarnings("unchecked")
public class PollDetailsFragment_ViewBinding<T extends PollDetailsFragment>
        extends BaseFragment_ViewBinding<T> {

    public PollDetailsFragment_ViewBinding(T t, View source) {
        super(t, source);

        t.mPollDetailsList = Utils.findRequiredViewAsType(source, R.id.poll_details_list,
                "field 'mPollDetailsList'", RecyclerView.class);
        t.mPollProgress = Utils.findRequiredViewAsType(source, R.id.poll_progress,
                "field 'mPollProgress'", ProgressBar.class);
        t.mPollHeaderProgressBar = Utils.findRequiredViewAsType(source,
                R.id.base_poll_fragment_image_progress, "field 'mPollHeaderProgressBar'",
                ProgressBar.class);
        t.mMediaButton = Utils.findRequiredViewAsType(source,
                R.id.base_poll_fragment_media_button, "field 'mMediaButton'",
                ImageView.class);
        t.mPollHeaderImage = Utils.findRequiredViewAsType(source,
                R.id.base_poll_fragment_toolbar_header_image, "field 'mPollHeaderImage'",
                ImageView.class);
        t.mPollAppBarLayout = Utils.findRequiredViewAsType(source,
                R.id.base_poll_fragment_app_bar_layout, "field 'mPollAppBarLayout'",
                AppBarLayout.class);
        t.mSwipeFooterLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe_footer_layout, "field 'mSwipeFooterLayout'",
                ViewGroup.class);
        t.mLeftSwipeIcon = Utils.findRequiredViewAsType(source,
                R.id.left_swipe_icon, "field 'mLeftSwipeIcon'",
                ImageView.class);
        t.mSwipeLabel = Utils.findRequiredViewAsType(source,
                R.id.swipe_label, "field 'mSwipeLabel'",
                TextView.class);
        t.mRightSwipeIcon = Utils.findRequiredViewAsType(source,
                R.id.right_swipe_icon, "field 'mRightSwipeIcon'",
                ImageView.class);
        t.mBasePollLayout = Utils.findRequiredViewAsType(source,
                R.id.base_poll_fragment_coordinator_layout, "field 'mBasePollLayout'",
                ViewGroup.class);
    }

    /**
     * Reads the target before delegating to the base unbind, then nulls every field bound here so
     * the fragment keeps no views after its view is gone.
     */
    @Override
    public void unbind() {
        T t = this.target;
        super.unbind();
        t.mPollDetailsList = null;
        t.mPollProgress = null;
        t.mPollHeaderProgressBar = null;
        t.mMediaButton = null;
        t.mPollHeaderImage = null;
        t.mPollAppBarLayout = null;
        t.mSwipeFooterLayout = null;
        t.mLeftSwipeIcon = null;
        t.mSwipeLabel = null;
        t.mRightSwipeIcon = null;
        t.mBasePollLayout = null;
    }
}
