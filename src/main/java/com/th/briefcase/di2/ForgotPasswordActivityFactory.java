/*
 * Returns the ForgotPasswordActivity stored in a ForgotPasswordModule; the field is final, so each
 * get() returns the same activity.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;

public final class ForgotPasswordActivityFactory implements Factory<ForgotPasswordActivity> {
  private final ForgotPasswordModule module;

  public ForgotPasswordActivityFactory(ForgotPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordActivity get() {
    // A null activity given to the module is only caught here, as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
       module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPasswordActivity> create(ForgotPasswordModule module) {
    return new ForgotPasswordActivityFactory(module);
  }
}
