package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;

public final class EquipDetailsFragmentFactory implements b_2<EquipDetailsFragment> {
  private final EquipDetailsFragmentModule module;

  public EquipDetailsFragmentFactory(EquipDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EquipDetailsFragment b() {
    // Hands back the one fragment the module holds, so every call yields the same object.
    return c_2.a(
       module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<EquipDetailsFragment> create(EquipDetailsFragmentModule module) {
    return new EquipDetailsFragmentFactory(module);
  }
}
