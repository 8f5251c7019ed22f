/*
 * Declares one inject method that takes and returns a TermsConditionsActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

public interface TermsConditionsActivityInjector {

    TermsConditionsActivity inject(TermsConditionsActivity activity);
}
