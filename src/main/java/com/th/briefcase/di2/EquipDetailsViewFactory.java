package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.EquipContract;

public final class EquipDetailsViewFactory implements b_2<EquipContract.View2> {
  private final EquipDetailsFragmentModule module;

  public EquipDetailsViewFactory(EquipDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EquipContract.View2 b() {
    // Hands back the view given to the module at construction, the same instance on every call.
    return c_2.a(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<EquipContract.View2> create(EquipDetailsFragmentModule module) {
    return new EquipDetailsViewFactory(module);
  }
}
