/*
 * Fills the presenter field of a SubscriptionCheckoutActivity from a Dagger provider. The static
 * create method wraps the constructor, and injectMembers throws NullPointerException for a null
 * target instead of writing to it.
 */
package com.th.briefcase.ui.subscription.view;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubscriptionCheckoutActivityMembersInjector
    implements MembersInjector<SubscriptionCheckoutActivity> {
  private final Provider<SubscriptionCheckoutContract.CheckoutPresenter>
      provider;

  public SubscriptionCheckoutActivityMembersInjector(
      Provider<SubscriptionCheckoutContract.CheckoutPresenter> provider) {
    // The assert runs only when the JVM has assertions enabled; without them a null provider is
    // stored and fails at get().
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SubscriptionCheckoutActivity>
      create(Provider<SubscriptionCheckoutContract.CheckoutPresenter> provider) {
    return new SubscriptionCheckoutActivityMembersInjector(
          provider);
  }

  @Override
  public void injectMembers(SubscriptionCheckoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the instance's lifetime comes from the provider's
    // scope.
    instance.presenter = provider.get();
  }

}
