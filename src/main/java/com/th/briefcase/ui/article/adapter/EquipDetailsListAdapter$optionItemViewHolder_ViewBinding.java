/*
 * Looks up the status image, option radio and answer text views by id in an option row and assigns
 * them to the holder's fields. Lookup fails if any view is missing or of another type. unbind
 * clears the three fields and then its own target reference.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class EquipDetailsListAdapter$optionItemViewHolder_ViewBinding<T extends EquipDetailsListAdapter.optionItemViewHolder> implements Unbinder {
  protected T target;

  public EquipDetailsListAdapter$optionItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
    target.optionRadio = Utils.findRequiredViewAsType(source, R.id.option_radio, "field 'optionRadio'", RadioButton.class);
    target.answerText = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answerText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusImage = null;
    target.optionRadio = null;
    target.answerText = null;

    this.target = null;
  }
}
