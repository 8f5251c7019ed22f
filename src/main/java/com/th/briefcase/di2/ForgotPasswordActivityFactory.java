package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;

public final class ForgotPasswordActivityFactory implements b_2<ForgotPasswordActivity> {
  private final ForgotPasswordModule module;

  public ForgotPasswordActivityFactory(ForgotPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordActivity b() {
    // Hands back the one activity the module was built with, so every call yields the same object.
    return c_2.a(
       module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ForgotPasswordActivity> create(ForgotPasswordModule module) {
    return new ForgotPasswordActivityFactory(module);
  }
}
