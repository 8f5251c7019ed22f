/*
 * Links a poll footer view holder to the swipe footer's container, left and right icons and label,
 * found by ID under the row's root view, and releases those references when unbind is called.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class PollDetailsListAdapter$footerItemViewHolder_ViewBinding<T extends PollDetailsListAdapter.footerItemViewHolder> implements Unbinder {
  protected T target;

  public PollDetailsListAdapter$footerItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_footer_layout_child, "field 'swipeLayout'", LinearLayout.class);
    target.leftSwipeIcon = Utils.findRequiredViewAsType(source, R.id.left_swipe_icon, "field 'leftSwipeIcon'", ImageView.class);
    target.rightSwipeIcon = Utils.findRequiredViewAsType(source, R.id.right_swipe_icon, "field 'rightSwipeIcon'", ImageView.class);
    target.swipeLabel = Utils.findRequiredViewAsType(source, R.id.swipe_label, "field 'swipeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null; the
    // holder's fields are nulled so it stops referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeLayout = null;
    target.leftSwipeIcon = null;
    target.rightSwipeIcon = null;
    target.swipeLabel = null;

    this.target = null;
  }
}
