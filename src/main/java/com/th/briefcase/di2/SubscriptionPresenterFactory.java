package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by SubscriptionModule, which it reads through getPresenter.
 */
public final class SubscriptionPresenterFactory implements Factory {
  private final SubscriptionModule module;

  public SubscriptionPresenterFactory(SubscriptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionPresenter();
  }

  public static Factory<SubscriptionContract.View> create(SubscriptionModule module) {  
    return new SubscriptionPresenterFactory(module);
  }

  public SubscriptionContract.View provideSubscriptionPresenter() {
    // A null view in the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
