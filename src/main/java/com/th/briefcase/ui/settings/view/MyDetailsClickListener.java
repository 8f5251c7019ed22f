/*
 * Click listener that passes each click and its view straight to onMyDetailsClick on the
 * SettingsActivity supplied at construction.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class MyDetailsClickListener implements View.OnClickListener{

  private final SettingsActivity activity;

  MyDetailsClickListener(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void onClick(final View view) {
    this.activity.onMyDetailsClick(view);
  }
}
