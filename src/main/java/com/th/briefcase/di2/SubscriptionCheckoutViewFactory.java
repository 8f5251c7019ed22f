package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutPresenterAlias;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.PlansViewAlias;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.SubscriptionViewAlias;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the checkout presenter from the module and three providers. Because this implements the
 * raw Factory, get() returns Object, and create types it as CheckoutPresenterAlias.
 */
public final class SubscriptionCheckoutViewFactory implements Factory {
  private final SubscriptionCheckoutModule module;
  private final Provider<SubscriptionViewAlias> presenterProvider;
  private final Provider<PlansViewAlias> modelProvider;
  private final Provider<SubscriptionCheckoutActivity> activityProvider;

  public SubscriptionCheckoutViewFactory(SubscriptionCheckoutModule module, 
      Provider<SubscriptionViewAlias> presenterProvider, 
      Provider<PlansViewAlias> modelProvider, 
      Provider<SubscriptionCheckoutActivity> activityProvider) {  
    // These asserts run only when assertions are enabled. Without them, a null provider first
    // shows up as a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @java.lang.Override
  public Object get() {  
    return provideSubscriptionCheckoutView();
  }

  public static Factory<CheckoutPresenterAlias> create(SubscriptionCheckoutModule module, 
      Provider<SubscriptionViewAlias> presenterProvider, 
      Provider<PlansViewAlias> modelProvider, 
      Provider<SubscriptionCheckoutActivity> activityProvider) {
    return new SubscriptionCheckoutViewFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public CheckoutPresenterAlias provideSubscriptionCheckoutView() {
    // Providers are queried left to right (view, model, activity) on every call, and each call
    // builds a new presenter.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
