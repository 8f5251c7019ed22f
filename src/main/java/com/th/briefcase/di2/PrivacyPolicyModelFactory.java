/*
 * Provides PrivacyPolicyContract.PrivacyPolicyScreen instances through
 * PrivacyPolicyModule.provideModel(), which creates a new PrivacyPolicyFragment on each call.
 * Every get() therefore returns a fresh object. The null check fires only if provideModel()
 * returns null, which the module as written never does.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyPolicyModelFactory implements Factory<PrivacyPolicyContract.PrivacyPolicyScreen> {
  private final PrivacyPolicyModule module;

  public PrivacyPolicyModelFactory(PrivacyPolicyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PrivacyPolicyContract.PrivacyPolicyScreen get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivacyPolicyContract.PrivacyPolicyScreen> create(PrivacyPolicyModule module) {
    return new PrivacyPolicyModelFactory(module);
  }
}
