/*
 * Connects a poll below-option view holder to its views. The constructor finds the submit button,
 * progress bar, share icon and credit text by ID under the given root view and stores them in the
 * holder's fields. unbind clears those fields again.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class PollDetailsListAdapter$belowOptionItemViewHolder_ViewBinding<T extends PollDetailsListAdapter.belowOptionItemViewHolder> implements Unbinder {
  protected T target;

  public PollDetailsListAdapter$belowOptionItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is absent from the layout or the view is not of the
    // requested type, so the row layout must contain all four views.
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    target.pollAnswerProgressBar = Utils.findRequiredViewAsType(source, R.id.poll_answer_progress_bar, "field 'pollAnswerProgressBar'", ProgressBar.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIcon'", ImageView.class);
    target.authorCredit = Utils.findRequiredViewAsType(source, R.id.author_credit, "field 'authorCredit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitButton = null;
    target.pollAnswerProgressBar = null;
    target.shareIcon = null;
    target.authorCredit = null;

    this.target = null;
  }
}
