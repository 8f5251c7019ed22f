/*
 * Sets the poll header holder's question field to the TextView with the question_text ID under the
 * row root and clears it on unbind; a missing view throws during construction, and a repeated
 * unbind throws.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class PollDetailsListAdapter$headerViewHolder_ViewBinding<T extends PollDetailsListAdapter.headerViewHolder> implements Unbinder {
  protected T target;

  public PollDetailsListAdapter$headerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'question'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.question = null;

    this.target = null;
  }
}
