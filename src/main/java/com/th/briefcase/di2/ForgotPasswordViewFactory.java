/*
 * Returns the ForgotPasswordContract.ResetView stored in a ForgotPasswordModule, the same instance
 * on every get().
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;

public final class ForgotPasswordViewFactory implements Factory<ForgotPasswordContract.ResetView> {
  private final ForgotPasswordModule module;

  public ForgotPasswordViewFactory(ForgotPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordContract.ResetView get() {
    // A null view passed into the module surfaces here as a NullPointerException with this
    // message, rather than when the module is built.
    return Preconditions.checkNotNull(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotPasswordContract.ResetView> create(ForgotPasswordModule module) {
    return new ForgotPasswordViewFactory(module);
  }
}
