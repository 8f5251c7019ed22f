/*
 * Builds a SplashPresenter by pulling a SplashView, a PlansView and the SplashActivity from three
 * injected providers and passing them to SplashModule.providePresenter. The providers are read
 * lazily, once each per get(), so every call makes a new presenter. If the model provider is
 * SplashModelFactory, each presenter also gets its own new PlanSaver.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.splash.contract.SplashContract;
import com.th.briefcase.ui.splash.view.SplashActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashPresenterFactory implements Factory {
  private final SplashModule module;
  private final Provider<SplashContract.SplashView> presenterProvider;
  private final Provider<com.th.briefcase.ui.splash.contract.SplashContract.PlansView> modelProvider;
  private final Provider<SplashActivity> activityProvider;

  /**
   * Assertions only run when the JVM is started with -ea; with them off, a null provider is stored
   * and later fails as a NullPointerException inside get().
   */
  public SplashPresenterFactory(SplashModule module, 
      Provider<SplashContract.SplashView> presenterProvider, 
      Provider<com.th.briefcase.ui.splash.contract.SplashContract.PlansView> modelProvider, 
      Provider<SplashActivity> activityProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @java.lang.Override
  public Object get() {  
    return provideSplashPresenter();
  }

  public static Factory<com.th.briefcase.ui.splash.contract.SplashContract.SplashActions> create(SplashModule module, 
      Provider<SplashContract.SplashView> presenterProvider, 
      Provider<com.th.briefcase.ui.splash.contract.SplashContract.PlansView> modelProvider, 
      Provider<SplashActivity> activityProvider) {  
    return new SplashPresenterFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public com.th.briefcase.ui.splash.contract.SplashContract.SplashActions provideSplashPresenter() {
    // Arguments are evaluated left to right: view, then model, then activity. A null presenter
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
