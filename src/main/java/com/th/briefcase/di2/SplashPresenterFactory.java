package com.th.briefcase.di2;

import com.th.briefcase.ui.splash.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view instance stored in SplashModule, which it reads through getPresenter.
 */
public final class SplashPresenterFactory implements Factory {
  private final SplashModule module;

  public SplashPresenterFactory(SplashModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSplashPresenter();
  }

  public static Factory<SplashContract.SplashView> create(SplashModule module) {  
    return new SplashPresenterFactory(module);
  }

  public SplashContract.SplashView provideSplashPresenter() {
    // Fails with NullPointerException and this message if the module holds a null view.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
