/*
 * Runnable that captures a SettingsActivity and one GetAccessPendingIntent at construction. When
 * run, it passes that same intent to the activity's handlePendingAccess, so the call can be posted
 * and deferred with its argument fixed.
 */
package com.th.briefcase.ui.settings.view;

import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;

final class StartGetAccessRunnable implements Runnable {

  private final SettingsActivity activity;

  private final GetAccessPendingIntent pendingIntent;

  StartGetAccessRunnable(final SettingsActivity settingsActivity,
      final GetAccessPendingIntent pendingIntent) {
    this.activity = settingsActivity;
    this.pendingIntent = pendingIntent;
  }

  @Override public void run() {
    this.activity.handlePendingAccess(this.pendingIntent);
  }
}
