/*
 * Hands out the SplashActivity held by a SplashModule; every get() asks the module again, so it
 * returns the instance the module was built with.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.splash.view.SplashActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashActivityFactory implements Factory {
  private final SplashModule module;

  public SplashActivityFactory(SplashModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSplashActivity();
  }

  public static Factory<SplashActivity> create(SplashModule module) {
    return new SplashActivityFactory(module);
  }

  public SplashActivity provideSplashActivity() {
    // A module built with a null activity makes this throw NullPointerException on get(), not when
    // the module is constructed.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
