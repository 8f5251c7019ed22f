/*
 * Assigns RenewInfoDialog's description and OK button fields from the inflated view and sets them
 * to null on unbind. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class RenewInfoDialog_ViewBinding<T extends RenewInfoDialog> implements Unbinder {
  protected T target;

  public RenewInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mOkButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'mOkButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDescription = null;
    target.mOkButton = null;

    this.target = null;
  }
}
