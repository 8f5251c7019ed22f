/*
 * Declares one inject method that takes and returns the view2 LoginActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.login.view2.LoginActivity;

public interface LoginActivityInjector {
    LoginActivity inject(LoginActivity loginActivity);
}
