/*
 * Provides the terms TermsBaseView from TermsConditionsModule.provideModel, which creates a new
 * TermsScreen on each call, so get() never returns the same object twice.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsConditionsModelFactory implements Factory {

  private final TermsConditionsModule module;

  public TermsConditionsModelFactory(TermsConditionsModule module) {
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {
    return provideTermsConditionsModel();
  }

  public static Factory<TermsContract.TermsBaseView> create(TermsConditionsModule module) {
    return new TermsConditionsModelFactory(module);
  }

  public TermsContract.TermsBaseView provideTermsConditionsModel() {
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
