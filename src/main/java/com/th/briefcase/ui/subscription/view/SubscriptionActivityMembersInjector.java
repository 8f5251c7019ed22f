/*
 * Fills the presenter field of a SubscriptionActivity from a Dagger provider. The static create
 * method only wraps the constructor, and injectMembers rejects a null target before it asks the
 * provider for an instance.
 */
package com.th.briefcase.ui.subscription.view;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubscriptionActivityMembersInjector
    implements MembersInjector<SubscriptionActivity> {
  private final Provider<SubscriptionContract.Presenter>
      provider;

  public SubscriptionActivityMembersInjector(
      Provider<SubscriptionContract.Presenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SubscriptionActivity>
      create(Provider<SubscriptionContract.Presenter> provider) {
    return new SubscriptionActivityMembersInjector(
          provider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether activities share one presenter is
    // decided by the provider's scope, not here.
    instance.presenter = provider.get();
  }

}
