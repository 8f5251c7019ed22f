/*
 * Connects the image row holder to the four views of its inflated row: the sized container, the
 * picture, its progress bar and the date text. The constructor assigns each view found by id into
 * the holder. unbind nulls them and then the stored target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class HomeListAdapter$imageViewHolder_ViewBinding<T extends HomeListAdapter.imageViewHolder> implements Unbinder {
  protected T target;

  public HomeListAdapter$imageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.homeImageLayout = Utils.findRequiredViewAsType(source, R.id.home_image_main, "field 'homeImageLayout'", ViewGroup.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'imageProgress'", ProgressBar.class);
    target.headerImageDate = Utils.findRequiredViewAsType(source, R.id.header_image_date, "field 'headerImageDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeImageLayout = null;
    target.headerImage = null;
    target.imageProgress = null;
    target.headerImageDate = null;

    this.target = null;
  }
}
