/*
 * Provides SettingsContract.PlansView instances through SettingsModule.provideModel(), which
 * creates a new SettingsPlanPresenter each call. Every get() therefore returns a separate object.
 * The null check fires only if provideModel() returns null, which the module as written never
 * does.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.settings.contract.SettingsContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModelFactory implements Factory<SettingsContract.PlansView> {
  private final SettingsModule module;

  public SettingsModelFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsContract.PlansView get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.PlansView> create(SettingsModule module) {
    return new SettingsModelFactory(module);
  }
}
