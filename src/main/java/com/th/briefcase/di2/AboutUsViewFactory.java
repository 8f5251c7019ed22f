package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.about.contract.AboutUsContract;

public final class AboutUsViewFactory implements b_2<AboutUsContract.AboutUsView> {
  private final AboutUsModule module;

  public AboutUsViewFactory(AboutUsModule module) {
    // Asserts are off unless enabled with -ea, so a null module only shows up as a
    // NullPointerException on the first b() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public AboutUsContract.AboutUsView b() {
    return c_2.a(
       module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AboutUsContract.AboutUsView> create(AboutUsModule module) {
    return new AboutUsViewFactory(module);
  }
}
