/*
 * Fills AboutUsActivity's presenter field from a Provider, asking the provider once per
 * injectMembers call. A null activity is rejected with NullPointerException before any field is
 * set. create is a static factory that wraps the given provider.
 */
package com.th.briefcase.ui.about.view;

import com.th.briefcase.ui.about.contract.AboutUsContract;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutUsContract.AboutUsPresenter> presenterProvider;

  public AboutUsActivity_MembersInjector(Provider<AboutUsContract.AboutUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AboutUsActivity> create(Provider<AboutUsContract.AboutUsPresenter> presenterProvider) {
    return new AboutUsActivity_MembersInjector(presenterProvider);
  }
}
