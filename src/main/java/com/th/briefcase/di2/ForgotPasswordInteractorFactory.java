package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;

public final class ForgotPasswordInteractorFactory implements b_2<ForgotPasswordContract.View2> {
  private final ForgotPasswordModule module;

  public ForgotPasswordInteractorFactory(ForgotPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordContract.View2 b() {
    // Despite the interactor naming, each call yields a new ForgotPasswordRouter, typed as
    // ForgotPasswordContract.View2.
    return c_2.a(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ForgotPasswordContract.View2> create(ForgotPasswordModule module) {
    return new ForgotPasswordInteractorFactory(module);
  }
}
