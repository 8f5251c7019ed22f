/*
 * Finds the email field and submit button in the source view, each required and type-checked.
 * unbind nulls both after the base class unbinds.
 */
package com.th.briefcase.ui.forgotpassword.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> extends BaseActivity_ViewBinding<T> {
  public ForgotPasswordActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'mSubmitButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind, so both fields can still be cleared after
    // the base call.
    T target = this.target;

    super.unbind();

    target.mEmail = null;
    target.mSubmitButton = null;
  }
}
