/*
 * Single shared checked-change listener that forwards each switch toggle and its new state to the
 * static SettingsActivity.onNotificationToggle. It keeps no state, so one INSTANCE serves every
 * switch.
 */
package com.th.briefcase.ui.settings.view;

import android.widget.CompoundButton;

final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

  static final CompoundButton.OnCheckedChangeListener INSTANCE;

  static {
    INSTANCE = new SettingsSwitchListener();
  }

  private SettingsSwitchListener() {
  }

  @Override
  public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
    SettingsActivity.onNotificationToggle(button, isChecked);
  }
}
