/*
 * Provides PollContract.Model2 instances through PollDetailsModule.provideModel(), which creates a
 * new ArticleEquipModule on each call. Each get() therefore returns its own model. The null check
 * fires only if provideModel() returns null, which the module as written never does.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.contract.PollContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollDetailsModelFactory implements Factory<PollContract.Model2> {
  private final PollDetailsModule module;

  public PollDetailsModelFactory(PollDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PollContract.Model2 get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PollContract.Model2> create(PollDetailsModule module) {
    return new PollDetailsModelFactory(module);
  }
}
