/*
 * Declares one inject method that takes and returns a PrivacyPolicyActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;

public interface PrivacyPolicyActivityInjector {

    PrivacyPolicyActivity inject(PrivacyPolicyActivity activity);
}
