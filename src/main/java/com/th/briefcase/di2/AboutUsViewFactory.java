package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.about.contract.AboutUsContract;

public final class AboutUsViewFactory implements Factory<AboutUsContract.AboutUsView> {
  private final AboutUsModule module;

  public AboutUsViewFactory(AboutUsModule module) {
    // Asserts are off unless enabled with -ea, so a null module only shows up as a
    // NullPointerException on the first get() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public AboutUsContract.AboutUsView get() {
    return Preconditions.checkNotNull(
       module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutUsContract.AboutUsView> create(AboutUsModule module) {
    return new AboutUsViewFactory(module);
  }
}
