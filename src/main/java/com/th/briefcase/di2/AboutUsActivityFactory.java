/*
 * Supplies a Dagger graph with the AboutUsActivity that AboutUsModule.provideActivity() returns.
 * It asks the module again on every get() call and throws a NullPointerException rather than pass
 * on a null.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.about.view.AboutUsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory of {@link com.th.briefcase.ui.about.view.AboutUsActivity}
 * instances
 */
public final class AboutUsActivityFactory implements Factory<AboutUsActivity> {
  private final AboutUsModule module;

  public AboutUsActivityFactory(AboutUsModule module) {
    // This assert runs only when assertions are enabled, so otherwise a null module fails at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AboutUsActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutUsActivity> create(AboutUsModule module) {
    return new AboutUsActivityFactory(module);
  }
}
