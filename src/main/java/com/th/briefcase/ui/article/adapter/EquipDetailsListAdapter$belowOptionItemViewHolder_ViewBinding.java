/*
 * Looks up the submit button, share icon and author credit views by id in a below-option row and
 * assigns them to the holder's fields. Lookup fails if any view is missing or of another type.
 * unbind clears the three fields and then its own target reference.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class EquipDetailsListAdapter$belowOptionItemViewHolder_ViewBinding<T extends EquipDetailsListAdapter.belowOptionItemViewHolder> implements Unbinder {
  protected T target;

  public EquipDetailsListAdapter$belowOptionItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIcon'", ImageView.class);
    target.authorCredit = Utils.findRequiredViewAsType(source, R.id.author_credit, "field 'authorCredit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitButton = null;
    target.shareIcon = null;
    target.authorCredit = null;

    this.target = null;
  }
}
