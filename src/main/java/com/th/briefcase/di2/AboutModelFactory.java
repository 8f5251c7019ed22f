/*
 * Supplies the result of AboutUsModule.provideInteractor as an
 * AboutUsContract.AboutUsComponentView; each get() calls through to the module and rejects a null
 * result.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.about.contract.AboutUsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModelFactory implements Factory {

  private final AboutUsModule module;

  public AboutModelFactory(AboutUsModule module) {
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideAboutModel();
  }

  public static Factory<AboutUsContract.AboutUsComponentView> create(AboutUsModule module) {
    return new AboutModelFactory(module);
  }

  public AboutUsContract.AboutUsComponentView provideAboutModel() {
    // checkNotNull throws NullPointerException with this message if provideInteractor returns
    // null.
    return Preconditions.checkNotNull(module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
