package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.EquipContract;

public final class EquipDetailsInteractorFactory implements b_2<EquipContract.Model2> {
  private final EquipDetailsFragmentModule module;

  public EquipDetailsInteractorFactory(EquipDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EquipContract.Model2 b() {
    // The module builds a new ArticleNavigationModule per call, so no interactor state is shared
    // between callers.
    return c_2.a(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<EquipContract.Model2> create(EquipDetailsFragmentModule module) {
    return new EquipDetailsInteractorFactory(module);
  }
}
