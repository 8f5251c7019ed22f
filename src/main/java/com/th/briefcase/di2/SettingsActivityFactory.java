/*
 * Supplies a Dagger graph with the SettingsActivity stored in a SettingsModule. The module returns
 * the instance it was built with, so every get() yields that same activity, and a null activity
 * makes get() throw a NullPointerException.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.settings.view.SettingsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory of {@link SettingsActivity}
 * instances
 */
public final class SettingsActivityFactory implements Factory<SettingsActivity> {
  private final SettingsModule module;

  public SettingsActivityFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsActivity get() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsActivity> create(SettingsModule module) {
    return new SettingsActivityFactory(module);
  }
}
