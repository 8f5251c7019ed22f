/*
 * Provides the subscription PlansView from SubscriptionModule.provideModel, which constructs a new
 * UserPlanRepository per call, so each get() returns a distinct repository.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionModelFactory implements Factory {

  private final SubscriptionModule module;

  public SubscriptionModelFactory(SubscriptionModule module) {
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideSubscriptionModel();
  }

  public static Factory<SubscriptionContract.PlansView> create(SubscriptionModule module) {
    return new SubscriptionModelFactory(module);
  }

  public SubscriptionContract.PlansView provideSubscriptionModel() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
