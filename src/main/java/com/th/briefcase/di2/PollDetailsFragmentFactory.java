/*
 * Hands the PollDetailsFragment stored in a PollDetailsModule to a Dagger graph. Because the
 * module returns the instance it was built with, every get() yields that same fragment, and a null
 * one makes get() throw a NullPointerException.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.view.PollDetailsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollDetailsFragmentFactory implements Factory<PollDetailsFragment> {
  private final PollDetailsModule module;

  public PollDetailsFragmentFactory(PollDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PollDetailsFragment get() {
    return Preconditions.checkNotNull(
        module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PollDetailsFragment> create(PollDetailsModule module) {
    return new PollDetailsFragmentFactory(module);
  }
}
