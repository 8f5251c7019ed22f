/*
 * Binds the dialog's two text views and wires the close button to onViewClicked through a
 * debouncing listener. unbind may run only once: it clears the fields, detaches the click listener
 * and nulls the target, so a second call throws IllegalStateException.
 */
package com.th.briefcase.ui.forgotpassword.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class ResetEmailPasswordDialog_ViewBinding<T extends ResetEmailPasswordDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View closeButton;

  public ResetEmailPasswordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVerifyEmailDescription = Utils.findRequiredViewAsType(source, R.id.verify_email_description, "field 'mVerifyEmailDescription'", TextView.class);
    target.mDialogHeader = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'mDialogHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onViewClicked'");
    closeButton = view;
    // The debouncing listener drops taps that come in quick succession, so onViewClicked is not
    // run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerifyEmailDescription = null;
    target.mDialogHeader = null;

    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
