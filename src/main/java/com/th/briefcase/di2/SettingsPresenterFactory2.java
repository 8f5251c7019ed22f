package com.th.briefcase.di2;

import com.th.briefcase.ui.settings.contract.SettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies whatever SettingsModule2 returns from getPresenter, typed by create as Factory of
 * SettingsContract.View2.
 */
public final class SettingsPresenterFactory2 implements Factory {
  private final SettingsModule2 module;

  public SettingsPresenterFactory2(SettingsModule2 module) {
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideSettingsPresenter();
  }

  public static Factory<SettingsContract.View2> create(SettingsModule2 module) {
    return new SettingsPresenterFactory2(module);
  }

  public SettingsContract.View2 provideSettingsPresenter() {
    // If the module returns null, this throws NullPointerException with this message instead of
    // passing null on.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
