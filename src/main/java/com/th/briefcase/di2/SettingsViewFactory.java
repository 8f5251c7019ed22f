/*
 * Hands Dagger the settings view that a SettingsModule holds: get delegates to
 * provideSettingsView, and create wraps a module in a new factory.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.settings.contract.SettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies whatever SettingsModule returns from getView, typed by create as Factory of
 * SettingsContract.View2.
 */
public final class SettingsViewFactory implements Factory {
  private final SettingsModule module;

  public SettingsViewFactory(SettingsModule module) {
    // This check runs only with JVM assertions enabled; otherwise a null module is kept and fails
    // at the first get.
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideSettingsView();
  }

  public static Factory<SettingsContract.View2> create(SettingsModule module) {
    return new SettingsViewFactory(module);
  }

  public SettingsContract.View2 provideSettingsView() {
    // getView is called again on each request, and a null from it throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
