/*
 * Builds a PollContract.Presenter for a Dagger graph by resolving a view, a model and a
 * PollDetailsFragment from its providers and handing them to PollDetailsModule.createPresenter().
 * Each get() resolves all three providers afresh and yields a new PollPresenter, so calls share
 * nothing unless the providers return shared instances. create() is the static way to wire the
 * module and the providers.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.article.view.PollDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PollDetailsPresenterFactory implements Factory<PollContract.Presenter> {
  private final PollDetailsModule module;

  private final Provider<PollContract.View2> viewProvider;

  private final Provider<PollContract.Model2> modelProvider;

  private final Provider<PollDetailsFragment> fragmentProvider;

  public PollDetailsPresenterFactory(
      PollDetailsModule module,
      Provider<PollContract.View2> viewProvider,
      Provider<PollContract.Model2> modelProvider,
      Provider<PollDetailsFragment> fragmentProvider) {
    // These asserts are active only when assertions are enabled. Otherwise a null argument is
    // stored and surfaces at the first get().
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
  public PollContract.Presenter get() {
    // Arguments resolve as view, model, fragment in that order. A null fragment fails inside
    // createPresenter when its context is read, before this null check.
    return Preconditions.checkNotNull(
        module.createPresenter(viewProvider.get(), modelProvider.get(), fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PollContract.Presenter> create(
      PollDetailsModule module,
      Provider<PollContract.View2> viewProvider,
      Provider<PollContract.Model2> modelProvider,
      Provider<PollDetailsFragment> fragmentProvider) {
    return new PollDetailsPresenterFactory(module, viewProvider, modelProvider, fragmentProvider);
  }
}
