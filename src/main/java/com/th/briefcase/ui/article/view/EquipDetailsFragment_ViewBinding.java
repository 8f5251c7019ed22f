/*
 * Fills the twelve @BindView fields of EquipDetailsFragment from a source view after the base
 * class has done its own binding, and unbind sets those same fields back to null. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time rather than later on
 * use. The three retry views are not handled here.
 */
package com.th.briefcase.ui.article.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseFragment_ViewBinding;

public class EquipDetailsFragment_ViewBinding<T extends EquipDetailsFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * The base constructor runs first, so its bindings exist before the fragment's own fields are
     * filled.
     */
    public EquipDetailsFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mEquipDetailsList = Utils.findRequiredViewAsType(source, R.id.equip_details_list, "field 'mEquipDetailsList'", RecyclerView.class);
        target.mEquipProgress = Utils.findRequiredViewAsType(source, R.id.equip_progress, "field 'mEquipProgress'", ProgressBar.class);
        target.mEquipHeaderProgressBar = Utils.findRequiredViewAsType(source, R.id.base_equip_fragment_image_progress, "field 'mEquipHeaderProgressBar'", ProgressBar.class);
        target.mMediaButton = Utils.findRequiredViewAsType(source, R.id.base_equip_fragment_media_button, "field 'mMediaButton'", ImageView.class);
        target.mEquipHeaderImage = Utils
                .findRequiredViewAsType(source, R.id.base_equip_fragment_toolbar_header_image, "field 'mEquipHeaderImage'", ImageView.class);
        target.mEquipAppBarLayout = Utils.findRequiredViewAsType(source, R.id.base_equip_fragment_app_bar_layout, "field 'mEquipAppBarLayout'", AppBarLayout.class);
        target.mSwipeFooterLayout = Utils.findRequiredViewAsType(source, R.id.swipe_footer_layout, "field 'mSwipeFooterLayout'", ViewGroup.class);
        target.mHeaderImageContainer = Utils
                .findRequiredViewAsType(source, R.id.header_image_container, "field 'mHeaderImageContainer'", RelativeLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
        target.mLeftSwipeIcon = Utils.findRequiredViewAsType(source, R.id.left_swipe_icon, "field 'mLeftSwipeIcon'", ImageView.class);
        target.mSwipeLabel = Utils.findRequiredViewAsType(source, R.id.swipe_label, "field 'mSwipeLabel'", TextView.class);
        target.mRightSwipeIcon = Utils.findRequiredViewAsType(source, R.id.right_swipe_icon, "field 'mRightSwipeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), so the fields below can still be cleared even
        // if the base class drops its own reference.
        T target = this.target;

        super.unbind();

        // Nulling these references after the view is gone stops the retained fragment from holding
        // on to a destroyed view hierarchy.
        target.mEquipDetailsList = null;
        target.mEquipProgress = null;
        target.mEquipHeaderProgressBar = null;
        target.mMediaButton = null;
        target.mEquipHeaderImage = null;
        target.mEquipAppBarLayout = null;
        target.mSwipeFooterLayout = null;
        target.mHeaderImageContainer = null;
        target.mToolBar = null;

        target.mLeftSwipeIcon = null;
        target.mSwipeLabel = null;
        target.mRightSwipeIcon = null;
    }
}
