/*
 * Supplies the TermsView stored in a TermsConditionsModule through its getPresenter method,
 * letting the view be injected as a Provider, for example into TermsConditionsPresenterFactory.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.terms.contract.TermsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsConditionsViewFactory implements Factory {
  private final TermsConditionsModule module;

  public TermsConditionsViewFactory(TermsConditionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @java.lang.Override
  public Object get() {  
    return provideTermsConditionsView();
  }

  public static Factory<TermsContract.TermsView> create(TermsConditionsModule module) {  
    return new TermsConditionsViewFactory(module);
  }

  public TermsContract.TermsView provideTermsConditionsView() {
    // Throws NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
