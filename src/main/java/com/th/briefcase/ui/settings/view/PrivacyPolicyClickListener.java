/*
 * Click listener that passes each click and its view straight to onPrivacyPolicyClick on the
 * SettingsActivity supplied at construction.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener{

  private final SettingsActivity activity;

  PrivacyPolicyClickListener(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void onClick(final View view) {
    this.activity.onPrivacyPolicyClick(view);
  }
}
