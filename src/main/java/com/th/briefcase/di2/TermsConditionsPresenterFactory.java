/*
 * Creates the terms presenter when asked: get() pulls a TermsView, a TermsBaseView and the
 * TermsConditionsActivity from three providers and hands them to
 * TermsConditionsModule.providePresenter. No result is kept, so each get() yields a new
 * TermsPresenterImpl. When the model provider is TermsConditionsModelFactory, each presenter is
 * paired with a new TermsScreen.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsContract;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsConditionsPresenterFactory implements Factory {
  private final TermsConditionsModule module;
  private final Provider<TermsContract.TermsView> presenterProvider;
  private final Provider<TermsContract.TermsBaseView> modelProvider;
  private final Provider<TermsConditionsActivity> activityProvider;

  /**
   * The asserts act only when -ea is set; otherwise null arguments are stored and fail later
   * inside get().
   */
  public TermsConditionsPresenterFactory(TermsConditionsModule module, 
      Provider<TermsContract.TermsView> presenterProvider, 
      Provider<TermsContract.TermsBaseView> modelProvider, 
      Provider<TermsConditionsActivity> activityProvider) {  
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
    return provideTermsConditionsPresenter();
  }

  public static Factory<TermsContract.TermsPresenter> create(TermsConditionsModule module, 
      Provider<TermsContract.TermsView> presenterProvider, 
      Provider<TermsContract.TermsBaseView> modelProvider, 
      Provider<TermsConditionsActivity> activityProvider) {  
    return new TermsConditionsPresenterFactory(module, presenterProvider, modelProvider, activityProvider);
  }

  public TermsContract.TermsPresenter provideTermsConditionsPresenter() {
    // Providers are read in argument order (view, model, activity); a null presenter from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get(), modelProvider.get(), activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
