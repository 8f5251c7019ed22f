/*
 * Click listener that forwards each click and its view to onRetryClick on the SettingsActivity
 * passed to the constructor.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;

final class RetryClickListener implements View.OnClickListener{

  private final SettingsActivity activity;

  RetryClickListener(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void onClick(final View view) {
    this.activity.onRetryClick(view);
  }
}
