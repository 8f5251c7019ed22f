/*
 * Declares one inject method that takes and returns a SplashActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.splash.view.SplashActivity;

public interface SplashActivityInjector {

    SplashActivity inject(SplashActivity activity);
}
