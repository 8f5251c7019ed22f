/*
 * Click listener that hands each click, along with the clicked view, to onAboutUsClick on the
 * SettingsActivity given at construction.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class AboutUsClickListener implements View.OnClickListener{

  private final SettingsActivity activity;

  AboutUsClickListener(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void onClick(final View view) {
    this.activity.onAboutUsClick(view);
  }
}
