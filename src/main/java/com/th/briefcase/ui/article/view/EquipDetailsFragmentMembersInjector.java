/*
 * Dagger members injector that fills the fragment's mPresenter field from a provider. The static
 * create method builds an injector around a provider, and injection must happen before the
 * fragment uses its presenter.
 */
package com.th.briefcase.ui.article.view;

import com.th.briefcase.ui.article.contract.EquipContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EquipDetailsFragmentMembersInjector implements MembersInjector<EquipDetailsFragment> {
  private final Provider<EquipContract.Presenter> provider;
  
  public EquipDetailsFragmentMembersInjector(Provider<EquipContract.Presenter> provider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the get call
    // during injection.
    assert provider != null;
    this.provider = provider;
  }
  
  public static MembersInjector<EquipDetailsFragment> create(Provider<EquipContract.Presenter> provider) {  
      return new EquipDetailsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(EquipDetailsFragment instance) {  
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The provider is queried on every call, so sharing of presenters depends on the provider's
    // scope.
    instance.mPresenter = this.provider.get();
  }
}
