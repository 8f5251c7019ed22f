/*
 * Creates an EquipContract.Presenter by resolving a View2, a Model2 and an EquipDetailsFragment
 * from three providers and handing them to EquipDetailsFragmentModule.createPresenter, which
 * returns a new EquipPresenter per call. get() forwards to providePresenter, so nothing is cached
 * between calls.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;
import javax.inject.Provider;

public final class EquipDetailsPresenterFactory implements Factory<EquipContract.Presenter> {
  private final EquipDetailsFragmentModule module;

  private final Provider<EquipContract.View2> viewProvider;

  private final Provider<EquipContract.Model2> interactorProvider;

  private final Provider<EquipDetailsFragment> fragmentProvider;

  public EquipDetailsPresenterFactory(
      EquipDetailsFragmentModule module,
      Provider<EquipContract.View2> viewProvider,
      Provider<EquipContract.Model2> interactorProvider,
      Provider<EquipDetailsFragment> fragmentProvider)
  {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  public EquipContract.Presenter providePresenter() {
    // Providers are read left to right, view first. The fragment is passed whole and the module
    // takes its context from it. A null presenter triggers a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
      module.createPresenter(
            viewProvider.get(), interactorProvider.get(), fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EquipContract.Presenter get() {
    return providePresenter();
  }

  /**
   * Static shortcut for the constructor, returned as Factory.
   */
  public static Factory<EquipContract.Presenter> create(
      EquipDetailsFragmentModule module,
      Provider<EquipContract.View2> viewProvider,
      Provider<EquipContract.Model2> interactorProvider,
      Provider<EquipDetailsFragment> fragmentProvider) {
    return new EquipDetailsPresenterFactory(
        module, viewProvider, interactorProvider, fragmentProvider);
  }
}
