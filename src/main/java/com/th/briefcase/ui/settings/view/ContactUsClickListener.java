/*
 * Click listener that forwards every click, and the clicked view, to onContactUsClick of the
 * SettingsActivity it was built with.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class ContactUsClickListener implements View.OnClickListener{

  private final SettingsActivity activity;

  ContactUsClickListener(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void onClick(final View view) {
    this.activity.onContactUsClick(view);
  }
}
