/*
 * Fills a poll option holder's five view fields by ID under the row's root (the row layout, radio
 * button, result area, bar and percentage text) and nulls them again in unbind.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class PollDetailsListAdapter$optionItemViewHolder_ViewBinding<T extends PollDetailsListAdapter.optionItemViewHolder> implements Unbinder {
  protected T target;

  public PollDetailsListAdapter$optionItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pollOptionLayout = Utils.findRequiredViewAsType(source, R.id.poll_option_layout, "field 'pollOptionLayout'", ViewGroup.class);
    target.optionRadio = Utils.findRequiredViewAsType(source, R.id.poll_option_radio, "field 'optionRadio'", RadioButton.class);
    target.pollAnswer = Utils.findRequiredViewAsType(source, R.id.poll_answer, "field 'pollAnswer'", ViewGroup.class);
    // The bar is looked up as a plain View with no type check, unlike the other four fields, which
    // must match their declared classes or the lookup throws.
    target.redBar = Utils.findRequiredView(source, R.id.red_bar, "field 'redBar'");
    target.pollAnswerPercentage = Utils.findRequiredViewAsType(source, R.id.poll_answer_percentage, "field 'pollAnswerPercentage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pollOptionLayout = null;
    target.optionRadio = null;
    target.pollAnswer = null;
    target.redBar = null;
    target.pollAnswerPercentage = null;

    this.target = null;
  }
}
