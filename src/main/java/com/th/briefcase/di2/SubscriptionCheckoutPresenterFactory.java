/*
 * Wires the checkout presenter at request time: each get() reads a CheckoutView, a
 * CheckoutUserStore and the checkout activity from the providers, hands them to the module, and
 * checks the result. No presenter is cached, so repeated get() calls create separate presenters. A
 * store provider backed by SubscriptionCheckoutModelFactory contributes a new SubscriptionModel to
 * each one.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutPresenter;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutUserStore;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract.CheckoutView;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the checkout presenter from the module and three providers. Because this implements the
 * raw Factory, get() returns Object, and create types it as CheckoutPresenter.
 */
public final class SubscriptionCheckoutPresenterFactory implements Factory {
  private final SubscriptionCheckoutModule module;
  private final Provider<CheckoutView> presenterProvider;
  private final Provider<CheckoutUserStore> modelProvider;
  private final Provider<SubscriptionCheckoutActivity> activityProvider;

  /**
   * The asserts take effect only under -ea; without it, a null argument is stored and surfaces as
   * a NullPointerException from provideSubscriptionCheckoutPresenter.
   */
  public SubscriptionCheckoutPresenterFactory(SubscriptionCheckoutModule module, 
      Provider<CheckoutView> presenterProvider, 
      Provider<CheckoutUserStore> modelProvider, 
      Provider<SubscriptionCheckoutActivity> activityProvider) {  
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
    return provideSubscriptionCheckoutPresenter();
  }

  public static Factory<CheckoutPresenter> create(SubscriptionCheckoutModule module, 
      Provider<CheckoutView> presenterProvider, 
      Provider<CheckoutUserStore> modelProvider, 
      Provider<SubscriptionCheckoutActivity> activityProvider) {
    return new SubscriptionCheckoutPresenterFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public CheckoutPresenter provideSubscriptionCheckoutPresenter() {
    // Providers are queried left to right: view, store, activity. An exception from any of them
    // stops the build before providePresenter runs, and a null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
