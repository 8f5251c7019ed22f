/*
 * Supplies EquipContract.Model2 objects. Each get() calls
 * EquipDetailsFragmentModule.createInteractor, which builds a new ArticleNavigationModule, so
 * callers never share one model.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.EquipContract;

public final class EquipDetailsInteractorFactory implements Factory<EquipContract.Model2> {
  private final EquipDetailsFragmentModule module;

  public EquipDetailsInteractorFactory(EquipDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EquipContract.Model2 get() {
    // The module returns the result of new, which is never null, so this check always passes.
    return Preconditions.checkNotNull(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EquipContract.Model2> create(EquipDetailsFragmentModule module) {
    return new EquipDetailsInteractorFactory(module);
  }
}
