package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;
import javax.a.a_2;

/**
 * Puts an EquipPresenter together from the view, interactor and fragment providers. The module
 * creates a new one on every call.
 */
public final class EquipDetailsPresenterFactory implements b_2<EquipContract.Presenter> {
  private final EquipDetailsFragmentModule module;

  private final a_2<EquipContract.View2> viewProvider;

  private final a_2<EquipContract.Model2> interactorProvider;

  private final a_2<EquipDetailsFragment> fragmentProvider;

  public EquipDetailsPresenterFactory(
      EquipDetailsFragmentModule module,
      a_2<EquipContract.View2> viewProvider,
      a_2<EquipContract.Model2> interactorProvider,
      a_2<EquipDetailsFragment> fragmentProvider)
  {
    // Asserts run only with -ea. Otherwise a null is stored and surfaces as a NullPointerException
    // in providePresenter().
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
    return c_2.a(
      module.createPresenter(
            viewProvider.b(), interactorProvider.b(), fragmentProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EquipContract.Presenter b() {
    return providePresenter();
  }

  public static b_2<EquipContract.Presenter> create(
      EquipDetailsFragmentModule module,
      a_2<EquipContract.View2> viewProvider,
      a_2<EquipContract.Model2> interactorProvider,
      a_2<EquipDetailsFragment> fragmentProvider) {
    return new EquipDetailsPresenterFactory(
        module, viewProvider, interactorProvider, fragmentProvider);
  }
}
