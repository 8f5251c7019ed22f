package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsConditionsContract;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the terms presenter from three providers. Because this implements the raw Factory, get()
 * returns Object, and create types it as Presenter.
 */
public final class TermsConditionsViewFactory implements Factory {
  private final TermsConditionsModule module;
  private final Provider<TermsConditionsContract.View> presenterProvider;
  private final Provider<TermsConditionsContract.Model> modelProvider;
  private final Provider<TermsConditionsActivity> activityProvider;

  public TermsConditionsViewFactory(TermsConditionsModule module, 
      Provider<TermsConditionsContract.View> presenterProvider, 
      Provider<TermsConditionsContract.Model> modelProvider, 
      Provider<TermsConditionsActivity> activityProvider) {  
    // These asserts run only when assertions are enabled.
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
    return provideTermsConditionsView();
  }

  public static Factory<TermsConditionsContract.Presenter> create(TermsConditionsModule module, 
      Provider<TermsConditionsContract.View> presenterProvider, 
      Provider<TermsConditionsContract.Model> modelProvider, 
      Provider<TermsConditionsActivity> activityProvider) {  
    return new TermsConditionsViewFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public TermsConditionsContract.Presenter provideTermsConditionsView() {
    // Providers resolve left to right (view, model, activity) on each call, and every call builds
    // a new presenter.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
