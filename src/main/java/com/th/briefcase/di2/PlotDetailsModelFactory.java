/*
 * Provides PlotContract.Model2 instances through PlotDetailsModule.provideModel(), which builds a
 * new ArticleAnalyticsModule on each call. Every get() therefore returns a fresh model rather than
 * a shared one. The null check can fire only if provideModel() returns null, which the module as
 * written never does.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.contract.PlotContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlotDetailsModelFactory implements Factory<PlotContract.Model2> {
  private final PlotDetailsModule module;

  public PlotDetailsModelFactory(PlotDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlotContract.Model2 get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlotContract.Model2> create(PlotDetailsModule module) {
    return new PlotDetailsModelFactory(module);
  }
}
