/*
 * Looks up the layout, weekday and date-number views of an archive item by id and stores them in
 * the holder, then sets them back to null on unbind. Each id must exist with the expected type.
 */
package com.th.briefcase.ui.settings.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class ViewArchiveListAdapter$ViewArchiveItemViewHolder_ViewBinding<T extends ViewArchiveListAdapter.ViewArchiveItemViewHolder> implements Unbinder {
  protected T target;

  public ViewArchiveListAdapter$ViewArchiveItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewArchiveItemLayout = Utils.findRequiredViewAsType(source, R.id.viewArchiveItemLayout, "field 'mViewArchiveItemLayout'", LinearLayout.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mDateNumber = Utils.findRequiredViewAsType(source, R.id.dateNumber, "field 'mDateNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewArchiveItemLayout = null;
    target.mDay = null;
    target.mDateNumber = null;

    this.target = null;
  }
}
