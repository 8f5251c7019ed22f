/*
 * Click listener that forwards each click and its view to onTermsClick on the SettingsActivity it
 * was given.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class TermsClickListener implements View.OnClickListener{

  private final SettingsActivity activity;

  TermsClickListener(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void onClick(final View view) {
    this.activity.onTermsClick(view);
  }
}
