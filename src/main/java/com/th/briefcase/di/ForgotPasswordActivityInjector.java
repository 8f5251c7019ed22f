/*
 * Declares one inject method that takes and returns a ForgotPasswordActivity instance.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;

public interface ForgotPasswordActivityInjector {
    ForgotPasswordActivity inject(ForgotPasswordActivity forgotPasswordActivity);
}
