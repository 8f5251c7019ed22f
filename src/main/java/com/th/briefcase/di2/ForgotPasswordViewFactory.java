package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;

public final class ForgotPasswordViewFactory implements b_2<ForgotPasswordContract.ResetView> {
  private final ForgotPasswordModule module;

  public ForgotPasswordViewFactory(ForgotPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordContract.ResetView b() {
    // Hands back the reset view stored at module construction. It is never replaced, so every call
    // returns the same object.
    return c_2.a(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ForgotPasswordContract.ResetView> create(ForgotPasswordModule module) {
    return new ForgotPasswordViewFactory(module);
  }
}
