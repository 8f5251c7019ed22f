/*
 * Dagger members injector that sets the fragment's presenter field from a provider. The static
 * create method builds one per provider, and injectMembers must run on a non-null fragment before
 * the presenter is read.
 */
package com.th.briefcase.ui.article.view;

import com.th.briefcase.ui.article.contract.ArticleDetailsContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ArticleDetailsFragmentMembersInjector implements MembersInjector<ArticleDetailsFragment> {
  private final Provider<ArticleDetailsContract.Presenter> provider;
  
  public ArticleDetailsFragmentMembersInjector(Provider<ArticleDetailsContract.Presenter> provider) {
    // Enforced only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException inside injectMembers.
    assert provider != null;
    this.provider = provider;
  }
  
  public static MembersInjector<ArticleDetailsFragment> create(Provider<ArticleDetailsContract.Presenter> provider) {  
      return new ArticleDetailsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(ArticleDetailsFragment instance) {  
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each call fetches from the provider anew; whether that yields the same presenter depends on
    // how the provider is scoped.
    instance.presenter = this.provider.get();
  }
}
