/*
 * Connects the header row holder to the five views of its inflated row, and detaches them on
 * unbind. The constructor assigns each view found by id straight into the holder's fields. unbind
 * nulls all five fields and then the stored target, so calling it twice throws. An id missing from
 * the row, or a view of another class, makes construction fail with a message naming the field.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class HomeListAdapter$headerViewHolder_ViewBinding<T extends HomeListAdapter.headerViewHolder> implements Unbinder {
  protected T target;

  public HomeListAdapter$headerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.homeHeaderLayout = Utils.findRequiredViewAsType(source, R.id.home_header_main, "field 'homeHeaderLayout'", ViewGroup.class);
    target.headerTag = Utils.findRequiredViewAsType(source, R.id.header_tag, "field 'headerTag'", TextView.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'checkIcon'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    target.headerDottedLine = Utils.findRequiredViewAsType(source, R.id.header_dotted_line, "field 'headerDottedLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeHeaderLayout = null;
    target.headerTag = null;
    target.checkIcon = null;
    target.headerText = null;
    target.headerDottedLine = null;

    this.target = null;
  }
}
