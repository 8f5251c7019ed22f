/*
 * Provides the SubscriptionCheckoutActivity stored in a SubscriptionCheckoutModule, so it can
 * serve as the activityProvider input that SubscriptionCheckoutPresenterFactory uses to build the
 * checkout presenter.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionCheckoutActivityFactory implements Factory {
  private final SubscriptionCheckoutModule module;

  /**
   * The assert guards only when assertions are enabled; otherwise a null module fails on the first
   * get().
   */
  public SubscriptionCheckoutActivityFactory(SubscriptionCheckoutModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionCheckoutActivity();
  }

  public static Factory<SubscriptionCheckoutActivity> create(SubscriptionCheckoutModule module) {  
    return new SubscriptionCheckoutActivityFactory(module);
  }

  public SubscriptionCheckoutActivity provideSubscriptionCheckoutActivity() {
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
