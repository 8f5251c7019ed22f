/*
 * Gives out the EquipDetailsFragment kept in an EquipDetailsFragmentModule; the module's field is
 * final, so every get() yields that one fragment.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;

public final class EquipDetailsFragmentFactory implements Factory<EquipDetailsFragment> {
  private final EquipDetailsFragmentModule module;

  public EquipDetailsFragmentFactory(EquipDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EquipDetailsFragment get() {
    // A null fragment stored in the module only fails here, as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
       module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EquipDetailsFragment> create(EquipDetailsFragmentModule module) {
    return new EquipDetailsFragmentFactory(module);
  }
}
