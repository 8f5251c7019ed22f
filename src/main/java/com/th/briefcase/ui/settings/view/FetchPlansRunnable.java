/*
 * Runnable that calls fetchPlans on the captured SettingsActivity each time it runs, wherever it
 * is posted.
 */
package com.th.briefcase.ui.settings.view;

final class FetchPlansRunnable implements Runnable {

  private final SettingsActivity activity;

  FetchPlansRunnable(final SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override public void run() {
    this.activity.fetchPlans();
  }
}
