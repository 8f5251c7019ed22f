package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsConditionsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by TermsConditionsModule, which it reads through getPresenter.
 */
public final class TermsConditionsPresenterFactory implements Factory {
  private final TermsConditionsModule module;

  public TermsConditionsPresenterFactory(TermsConditionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideTermsConditionsPresenter();
  }

  public static Factory<TermsConditionsContract.View> create(TermsConditionsModule module) {  
    return new TermsConditionsPresenterFactory(module);
  }

  public TermsConditionsContract.View provideTermsConditionsPresenter() {
    // A null view in the module throws NullPointerException with this message instead of returning
    // null.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
