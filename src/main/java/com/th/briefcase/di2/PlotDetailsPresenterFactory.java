/*
 * Builds a PlotContract.Presenter for a Dagger graph by resolving a view, a model and a
 * PlotDetailsFragment from its providers and passing them to PlotDetailsModule.createPresenter().
 * Each get() resolves all three providers again and builds a new PlotPresenter, so nothing is
 * shared between calls unless the providers themselves return shared instances. create() is the
 * static way to wire the module and the providers.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.contract.PlotContract;
import com.th.briefcase.ui.article.view.PlotDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlotDetailsPresenterFactory implements Factory<PlotContract.Presenter> {
  private final PlotDetailsModule module;

  private final Provider<PlotContract.View2> viewProvider;

  private final Provider<PlotContract.Model2> modelProvider;

  private final Provider<PlotDetailsFragment> fragmentProvider;

  public PlotDetailsPresenterFactory(
      PlotDetailsModule module,
      Provider<PlotContract.View2> viewProvider,
      Provider<PlotContract.Model2> modelProvider,
      Provider<PlotDetailsFragment> fragmentProvider) {
    // The asserts run only with assertions enabled. Without them a null argument is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PlotContract.Presenter get() {
    // Arguments resolve in the order view, model, fragment. A null fragment fails inside
    // createPresenter when its context is read, before this null check is reached.
    return Preconditions.checkNotNull(
        module.createPresenter(viewProvider.get(), modelProvider.get(), fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlotContract.Presenter> create(
      PlotDetailsModule module,
      Provider<PlotContract.View2> viewProvider,
      Provider<PlotContract.Model2> modelProvider,
      Provider<PlotDetailsFragment> fragmentProvider) {
    return new PlotDetailsPresenterFactory(module, viewProvider, modelProvider, fragmentProvider);
  }
}
