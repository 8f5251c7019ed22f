/*
 * Returns the PollContract.View2 that PollDetailsModule was constructed with, so every get()
 * yields one and the same view. If that view is null, get() throws a NullPointerException with the
 * message below.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.contract.PollContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollDetailsViewFactory implements Factory<PollContract.View2> {
  private final PollDetailsModule module;

  public PollDetailsViewFactory(PollDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PollContract.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PollContract.View2> create(PollDetailsModule module) {
    return new PollDetailsViewFactory(module);
  }
}
