/*
 * Hands the PlotDetailsFragment stored in a PlotDetailsModule to a Dagger graph. The module
 * returns the instance it was constructed with, so every get() yields that same fragment, and a
 * null fragment makes get() throw a NullPointerException.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.view.PlotDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlotDetailsFragmentFactory implements Factory<PlotDetailsFragment> {
  private final PlotDetailsModule module;

  public PlotDetailsFragmentFactory(PlotDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlotDetailsFragment get() {
    return Preconditions.checkNotNull(
        module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlotDetailsFragment> create(PlotDetailsModule module) {
    return new PlotDetailsFragmentFactory(module);
  }
}
