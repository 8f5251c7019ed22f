/*
 * Hands out the EquipContract.View2 stored in an EquipDetailsFragmentModule; each get() returns
 * the same view instance.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.EquipContract;

public final class EquipDetailsViewFactory implements Factory<EquipContract.View2> {
  private final EquipDetailsFragmentModule module;

  public EquipDetailsViewFactory(EquipDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EquipContract.View2 get() {
    // A module constructed with a null view fails here with a NullPointerException holding this
    // message.
    return Preconditions.checkNotNull(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EquipContract.View2> create(EquipDetailsFragmentModule module) {
    return new EquipDetailsViewFactory(module);
  }
}
