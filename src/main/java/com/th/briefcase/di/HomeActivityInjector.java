/*
 * Declares one inject method that takes and returns a HomeActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.home.view.HomeActivity;

public interface HomeActivityInjector {
    HomeActivity inject(HomeActivity activity);
}
