/*
 * Looks up the question text view by id in a header row and assigns it to the holder. unbind
 * clears that field and the target reference.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class EquipDetailsListAdapter$headerViewHolder_ViewBinding<T extends EquipDetailsListAdapter.headerViewHolder> implements Unbinder {
  protected T target;

  public EquipDetailsListAdapter$headerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'question'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.question = null;

    this.target = null;
  }
}
