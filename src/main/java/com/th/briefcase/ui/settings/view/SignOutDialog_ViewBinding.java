/*
 * Binds SignOutDialog's yes and no buttons by id, requiring each to be a TextView, and clears them
 * on unbind.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class SignOutDialog_ViewBinding<T extends SignOutDialog> implements Unbinder {
  protected T target;

  public SignOutDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mYesButton = Utils.findRequiredViewAsType(source, R.id.yes_button, "field 'mYesButton'", TextView.class);
    target.mNoButton = Utils.findRequiredViewAsType(source, R.id.no_button, "field 'mNoButton'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mYesButton = null;
    target.mNoButton = null;

    this.target = null;
  }
}
