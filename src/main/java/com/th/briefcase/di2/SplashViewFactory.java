/*
 * Exposes the SplashView stored in a SplashModule, read through its getPresenter method, as an
 * injectable provider, so the splash presenter factory can receive the view through a Provider.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.splash.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewFactory implements Factory {
  private final SplashModule module;

  public SplashViewFactory(SplashModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSplashView();
  }

  public static Factory<SplashContract.SplashView> create(SplashModule module) {  
    return new SplashViewFactory(module);
  }

  public SplashContract.SplashView provideSplashView() {
    // Throws NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
