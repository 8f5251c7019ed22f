/*
 * Sits between SubscriptionCheckoutModule and any consumer of a CheckoutUserStore, such as the
 * modelProvider input of the checkout presenter factory; the module is fixed at construction and
 * consulted on every get().
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to provideModel, so every get() returns a new SubscriptionModel typed as
 * CheckoutUserStore.
 */
public final class SubscriptionCheckoutModelFactory implements Factory {

  private final SubscriptionCheckoutModule module;

  public SubscriptionCheckoutModelFactory(SubscriptionCheckoutModule module) {
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideSubscriptionCheckoutModel();
  }

  public static Factory<CheckoutUserStore> create(SubscriptionCheckoutModule module) {
    return new SubscriptionCheckoutModelFactory(module);
  }

  public CheckoutUserStore provideSubscriptionCheckoutModel() {
    // Null results are rejected with NullPointerException, though provideModel builds its object
    // with new, which cannot yield null.
    return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
