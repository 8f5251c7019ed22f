/*
 * Connects the article row holder to the three views of its inflated row, and detaches them again
 * on unbind. The constructor looks each view up by id and assigns it straight into the holder's
 * fields. unbind nulls those fields and then the stored target.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class HomeListAdapter$articleViewHolder_ViewBinding<T extends HomeListAdapter.articleViewHolder> implements Unbinder {
  protected T target;

  public HomeListAdapter$articleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the row or
    // the view is of another class.
    target.articleDescription = Utils.findRequiredViewAsType(source, R.id.article_description, "field 'articleDescription'", TextView.class);
    target.homeArticleLayout = Utils.findRequiredViewAsType(source, R.id.home_article_layout, "field 'homeArticleLayout'", ViewGroup.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'checkIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleDescription = null;
    target.homeArticleLayout = null;
    target.checkIcon = null;

    this.target = null;
  }
}
