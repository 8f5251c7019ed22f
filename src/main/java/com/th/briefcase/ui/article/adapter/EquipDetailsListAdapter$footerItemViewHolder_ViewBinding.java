/*
 * Looks up the left and right swipe icons and the swipe label by id in a footer row and assigns
 * them to the holder's fields. Lookup fails if any view is missing or of another type. unbind
 * clears the three fields and then its own target reference.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class EquipDetailsListAdapter$footerItemViewHolder_ViewBinding<T extends EquipDetailsListAdapter.footerItemViewHolder> implements Unbinder {
  protected T target;

  public EquipDetailsListAdapter$footerItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.leftSwipeIcon = Utils.findRequiredViewAsType(source, R.id.left_swipe_icon, "field 'leftSwipeIcon'", ImageView.class);
    target.rightSwipeIcon = Utils.findRequiredViewAsType(source, R.id.right_swipe_icon, "field 'rightSwipeIcon'", ImageView.class);
    target.swipeLabel = Utils.findRequiredViewAsType(source, R.id.swipe_label, "field 'swipeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftSwipeIcon = null;
    target.rightSwipeIcon = null;
    target.swipeLabel = null;

    this.target = null;
  }
}
