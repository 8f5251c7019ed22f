/*
 * Builds a PrivacyPolicyContract.PrivacyPolicyPresenter for a Dagger graph. It resolves a
 * PrivacyPolicyView, a PrivacyPolicyScreen and a PrivacyPolicyActivity from its providers and
 * passes them to PrivacyPolicyModule.createPresenter(). Each get() resolves all three again and
 * creates a new PrivacyPolicyPresenterImpl, so calls share nothing unless the providers return
 * shared instances. create() is the static way to wire the module and the providers.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrivacyPolicyPresenterFactory implements Factory<PrivacyPolicyContract.PrivacyPolicyPresenter> {
  private final PrivacyPolicyModule module;

  private final Provider<PrivacyPolicyContract.PrivacyPolicyView> viewProvider;

  private final Provider<PrivacyPolicyContract.PrivacyPolicyScreen> modelProvider;

  private final Provider<PrivacyPolicyActivity> activityProvider;

  public PrivacyPolicyPresenterFactory(
      PrivacyPolicyModule module,
      Provider<PrivacyPolicyContract.PrivacyPolicyView> viewProvider,
      Provider<PrivacyPolicyContract.PrivacyPolicyScreen> modelProvider,
      Provider<PrivacyPolicyActivity> activityProvider) {
    // The asserts run only with assertions enabled. Without them a null argument is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public PrivacyPolicyContract.PrivacyPolicyPresenter get() {
    // Arguments resolve in the order view, model, activity. If createPresenter returns null, this
    // check throws a NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.createPresenter(viewProvider.get(), modelProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivacyPolicyContract.PrivacyPolicyPresenter> create(
      PrivacyPolicyModule module,
      Provider<PrivacyPolicyContract.PrivacyPolicyView> viewProvider,
      Provider<PrivacyPolicyContract.PrivacyPolicyScreen> modelProvider,
      Provider<PrivacyPolicyActivity> activityProvider) {
    return new PrivacyPolicyPresenterFactory(module, viewProvider, modelProvider, activityProvider);
  }
}
