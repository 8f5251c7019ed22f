/*
 * Builds a SettingsContract.Presenter for a Dagger graph. It resolves a View2, a PlansView and a
 * SettingsActivity from its providers and passes them to SettingsModule.createPresenter(). Each
 * get() resolves all three again and creates a new SettingsPresenter, so calls share nothing
 * unless the providers return shared instances. create() is the static way to wire the module and
 * the providers.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.settings.contract.SettingsContract;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsContract.Presenter> {
  private final SettingsModule module;

  private final Provider<SettingsContract.View2> viewProvider;

  private final Provider<SettingsContract.PlansView> modelProvider;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsPresenterFactory(
      SettingsModule module,
      Provider<SettingsContract.View2> viewProvider,
      Provider<SettingsContract.PlansView> modelProvider,
      Provider<SettingsActivity> activityProvider) {
    // These asserts run only with assertions enabled. Otherwise a null argument is stored and
    // fails on the first get().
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
  public SettingsContract.Presenter get() {
    // Arguments resolve in the order view, model, activity. A null result from createPresenter
    // makes this check throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.createPresenter(viewProvider.get(), modelProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.Presenter> create(
      SettingsModule module,
      Provider<SettingsContract.View2> viewProvider,
      Provider<SettingsContract.PlansView> modelProvider,
      Provider<SettingsActivity> activityProvider) {
    return new SettingsPresenterFactory(module, viewProvider, modelProvider, activityProvider);
  }
}
