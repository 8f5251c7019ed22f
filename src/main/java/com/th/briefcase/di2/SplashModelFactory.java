/*
 * Provides the splash PlansView by calling SplashModule.provideModel; that method builds a new
 * PlanSaver on every call, so each get() yields a fresh object rather than a shared one.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModelFactory implements Factory {

  private final SplashModule module;

  public SplashModelFactory(SplashModule module) {
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideSplashModel();
  }

  public static Factory<com.th.briefcase.ui.splash.contract.SplashContract.PlansView> create(SplashModule module) {
    return new SplashModelFactory(module);
  }

  public com.th.briefcase.ui.splash.contract.SplashContract.PlansView provideSplashModel() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
