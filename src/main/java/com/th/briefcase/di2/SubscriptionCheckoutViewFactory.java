/*
 * Supplies the CheckoutView kept by a SubscriptionCheckoutModule, read through getPresenter on
 * each get(), so a consumer such as the checkout presenter factory's presenterProvider receives
 * the view the module was built with.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionCheckoutViewFactory implements Factory {
  private final SubscriptionCheckoutModule module;

  public SubscriptionCheckoutViewFactory(SubscriptionCheckoutModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionCheckoutView();
  }

  public static Factory<CheckoutView> create(SubscriptionCheckoutModule module) {
    return new SubscriptionCheckoutViewFactory(module);
  }

  public CheckoutView provideSubscriptionCheckoutView() {
    // A null view in the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
