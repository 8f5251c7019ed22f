/*
 * Returns the PrivacyPolicyView that PrivacyPolicyModule was constructed with, so every get()
 * yields the same view instance. If the module holds a null view, get() throws a
 * NullPointerException with the message below.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyPolicyViewFactory implements Factory<PrivacyPolicyContract.PrivacyPolicyView> {
  private final PrivacyPolicyModule module;

  public PrivacyPolicyViewFactory(PrivacyPolicyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PrivacyPolicyContract.PrivacyPolicyView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivacyPolicyContract.PrivacyPolicyView> create(PrivacyPolicyModule module) {
    return new PrivacyPolicyViewFactory(module);
  }
}
