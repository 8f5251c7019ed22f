/*
 * Builds the subscription presenter on demand: get() reads a SubscriptionView, a PlansView and the
 * SubscriptionActivity from its three providers and passes them to
 * SubscriptionModule.providePresenter. Nothing is cached, so each get() creates a new
 * SubscriptionPresenter. A PlansView provider backed by SubscriptionModelFactory also yields a new
 * UserPlanRepository each time.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionPresenterFactory implements Factory {
  private final SubscriptionModule module;
  private final Provider<SubscriptionContract.SubscriptionView> presenterProvider;
  private final Provider<SubscriptionContract.PlansView> modelProvider;
  private final Provider<SubscriptionActivity> activityProvider;

  /**
   * Java asserts run only with -ea, so these checks may be skipped, and a null provider then fails
   * only inside get().
   */
  public SubscriptionPresenterFactory(SubscriptionModule module, 
      Provider<SubscriptionContract.SubscriptionView> presenterProvider, 
      Provider<SubscriptionContract.PlansView> modelProvider, 
      Provider<SubscriptionActivity> activityProvider) {  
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
    return provideSubscriptionPresenter();
  }

  public static Factory<SubscriptionContract.Presenter> create(SubscriptionModule module, 
      Provider<SubscriptionContract.SubscriptionView> presenterProvider, 
      Provider<SubscriptionContract.PlansView> modelProvider, 
      Provider<SubscriptionActivity> activityProvider) {  
    return new SubscriptionPresenterFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public SubscriptionContract.Presenter provideSubscriptionPresenter() {
    // Provider reads happen in argument order (view, model, activity) before the module runs; a
    // null presenter throws NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
