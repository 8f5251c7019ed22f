/*
 * Dagger members injector that sets the activity's presenter field from a provider. The static
 * create method wraps a provider in a new injector, and injectMembers must run on the activity
 * before its presenter is used.
 */
package com.th.briefcase.ui.article.view;

import com.th.briefcase.ui.article.contract.ArticleContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ArticleDetailsActivityMembersInjector implements MembersInjector<ArticleDetailsActivity> {
  private final Provider<ArticleContract.Presenter> provider;
  
  public ArticleDetailsActivityMembersInjector(Provider<ArticleContract.Presenter> provider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at the get call during injection.
    assert provider != null;
    this.provider = provider;
  }
  
  public static MembersInjector<ArticleDetailsActivity> create(Provider<ArticleContract.Presenter> provider) {  
      return new ArticleDetailsActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ArticleDetailsActivity instance) {  
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The provider is asked on every injection, so whether repeated injections share one presenter
    // depends on the provider's scope.
    instance.presenter = this.provider.get();
  }
}
