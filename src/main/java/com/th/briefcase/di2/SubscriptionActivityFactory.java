/*
 * Provides the SubscriptionActivity that a SubscriptionModule was constructed with; get() reads
 * the module's field each time, so all calls return the same instance.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.view.SubscriptionActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionActivityFactory implements Factory {
  private final SubscriptionModule module;

  public SubscriptionActivityFactory(SubscriptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionActivity();
  }

  public static Factory<SubscriptionActivity> create(SubscriptionModule module) {  
    return new SubscriptionActivityFactory(module);
  }

  public SubscriptionActivity provideSubscriptionActivity() {
    // A null activity passed to the module is caught here and thrown as a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
