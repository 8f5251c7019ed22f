/*
 * Supplies a Dagger graph with the PrivacyPolicyActivity stored in a PrivacyPolicyModule. Since
 * the module returns the instance it was constructed with, every get() yields that same activity,
 * and a null activity makes get() throw a NullPointerException.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory of {@link PrivacyPolicyActivity}
 * instances
 */
public final class PrivacyPolicyActivityFactory implements Factory<PrivacyPolicyActivity> {
  private final PrivacyPolicyModule module;

  public PrivacyPolicyActivityFactory(PrivacyPolicyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PrivacyPolicyActivity get() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivacyPolicyActivity> create(PrivacyPolicyModule module) {
    return new PrivacyPolicyActivityFactory(module);
  }
}
