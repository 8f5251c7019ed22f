/*
 * Returns the PlotContract.View2 that PlotDetailsModule was constructed with, so every get()
 * yields the same view instance. If the module was given a null view, get() throws a
 * NullPointerException with the message below.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.contract.PlotContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlotDetailsViewFactory implements Factory<PlotContract.View2> {
  private final PlotDetailsModule module;

  public PlotDetailsViewFactory(PlotDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlotContract.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlotContract.View2> create(PlotDetailsModule module) {
    return new PlotDetailsViewFactory(module);
  }
}
