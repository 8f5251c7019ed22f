/*
 * Connects the poll row holder to four views of the shared article row layout, and releases them
 * on unbind. The dotted line is looked up under the article_dotted_line id but stored as
 * pollDottedLine. unbind nulls the fields and then the target, so a second call throws.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class HomeListAdapter$pollViewHolder_ViewBinding<T extends HomeListAdapter.pollViewHolder> implements Unbinder {
  protected T target;

  public HomeListAdapter$pollViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.articleDescription = Utils.findRequiredViewAsType(source, R.id.article_description, "field 'articleDescription'", TextView.class);
    target.homeArticleLayout = Utils.findRequiredViewAsType(source, R.id.home_article_layout, "field 'homeArticleLayout'", ViewGroup.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'checkIcon'", ImageView.class);
    target.pollDottedLine = Utils.findRequiredViewAsType(source, R.id.article_dotted_line, "field 'pollDottedLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleDescription = null;
    target.homeArticleLayout = null;
    target.checkIcon = null;
    target.pollDottedLine = null;

    this.target = null;
  }
}
