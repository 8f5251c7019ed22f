/*
 * Declares one inject method that takes and returns a SettingsActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.settings.view.SettingsActivity;

public interface SettingsActivityInjector {

    SettingsActivity inject(SettingsActivity activity);
}
