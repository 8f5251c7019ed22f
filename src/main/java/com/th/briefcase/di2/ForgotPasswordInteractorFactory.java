/*
 * Supplies ForgotPasswordContract.UserStore values by calling
 * ForgotPasswordModule.createInteractor on each get(), with no caching between calls.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;

public final class ForgotPasswordInteractorFactory implements Factory<ForgotPasswordContract.UserStore> {
  private final ForgotPasswordModule module;

  public ForgotPasswordInteractorFactory(ForgotPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForgotPasswordContract.UserStore get() {
    // Despite the interactor naming, each call yields a new ForgotPasswordRouter, typed as
    // ForgotPasswordContract.UserStore.
    return Preconditions.checkNotNull(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor. The returned Factory is a Provider, so
   * ForgotPasswordPresenterFactory can take it as its UserStore provider.
   */
  public static Factory<ForgotPasswordContract.UserStore> create(ForgotPasswordModule module) {
    return new ForgotPasswordInteractorFactory(module);
  }
}
