/*
 * Supplies the SubscriptionView stored in a SubscriptionModule via getPresenter, so the view can
 * be injected through a Provider, for instance as the presenterProvider of
 * SubscriptionPresenterFactory.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionViewFactory implements Factory {
  private final SubscriptionModule module;

  public SubscriptionViewFactory(SubscriptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionView();
  }

  public static Factory<SubscriptionContract.SubscriptionView> create(SubscriptionModule module) {  
    return new SubscriptionViewFactory(module);
  }

  public SubscriptionContract.SubscriptionView provideSubscriptionView() {
    // A module built with a null view throws NullPointerException here.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
