package com.th.briefcase.di2;

import com.th.briefcase.ui.subscription.contract.SubscriptionContract;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the subscription presenter from three providers. Because this implements the raw Factory,
 * get() returns Object, and create types it as Presenter.
 */
public final class SubscriptionViewFactory implements Factory {
  private final SubscriptionModule module;
  private final Provider<SubscriptionContract.View> presenterProvider;
  private final Provider<SubscriptionContract.Model> modelProvider;
  private final Provider<SubscriptionActivity> activityProvider;

  public SubscriptionViewFactory(SubscriptionModule module, 
      Provider<SubscriptionContract.View> presenterProvider, 
      Provider<SubscriptionContract.Model> modelProvider, 
      Provider<SubscriptionActivity> activityProvider) {  
    // These asserts check the arguments only when assertions are enabled.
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
    return provideSubscriptionView();
  }

  public static Factory<SubscriptionContract.Presenter> create(SubscriptionModule module, 
      Provider<SubscriptionContract.View> presenterProvider, 
      Provider<SubscriptionContract.Model> modelProvider, 
      Provider<SubscriptionActivity> activityProvider) {  
    return new SubscriptionViewFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public SubscriptionContract.Presenter provideSubscriptionView() {
    // Each call queries the view, model and activity providers in that order and builds a new
    // presenter.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
