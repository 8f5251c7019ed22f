/*
 * Provides the TermsConditionsActivity stored in a TermsConditionsModule; get() reads the module
 * on each call and returns the instance the module was given.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsConditionsActivityFactory implements Factory {
  private final TermsConditionsModule module;

  public TermsConditionsActivityFactory(TermsConditionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideTermsConditionsActivity();
  }

  public static Factory<TermsConditionsActivity> create(TermsConditionsModule module) {  
    return new TermsConditionsActivityFactory(module);
  }

  public TermsConditionsActivity provideTermsConditionsActivity() {
    // Throws NullPointerException with this message when the module holds a null activity.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
