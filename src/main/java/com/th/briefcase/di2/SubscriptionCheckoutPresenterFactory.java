package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.SubscriptionViewAlias;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by SubscriptionCheckoutModule, which it reads through getPresenter.
 */
public final class SubscriptionCheckoutPresenterFactory implements Factory {
  private final SubscriptionCheckoutModule module;

  public SubscriptionCheckoutPresenterFactory(SubscriptionCheckoutModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionCheckoutPresenter();
  }

  public static Factory<SubscriptionViewAlias> create(SubscriptionCheckoutModule module) {
    return new SubscriptionCheckoutPresenterFactory(module);
  }

  public SubscriptionViewAlias provideSubscriptionCheckoutPresenter() {
    // A null view in the module throws NullPointerException with this message rather than
    // returning null.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
