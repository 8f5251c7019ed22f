/*
 * Dagger members injector that assigns the fragment's presenter field from a provider. The static
 * create method wraps a provider, and injectMembers must run before the fragment touches its
 * presenter.
 */
package com.th.briefcase.ui.article.view;

import com.th.briefcase.ui.article.contract.PlotContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlotDetailsFragmentMembersInjector implements MembersInjector<PlotDetailsFragment> {
  private final Provider<PlotContract.Presenter> provider;
  
  public PlotDetailsFragmentMembersInjector(Provider<PlotContract.Presenter> provider) {
    // Only active with assertions enabled; a null provider otherwise fails when get is called
    // during injection.
    assert provider != null;
    this.provider = provider;
  }
  
  public static MembersInjector<PlotDetailsFragment> create(Provider<PlotContract.Presenter> provider) {  
      return new PlotDetailsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(PlotDetailsFragment instance) {  
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Fetched afresh on each injection; the provider's scope decides whether fragments share one
    // presenter.
    instance.presenter = this.provider.get();
  }
}
