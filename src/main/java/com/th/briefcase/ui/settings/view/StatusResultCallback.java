package com.th.briefcase.ui.settings.view;

import com.google.android.gms.common.api.Status;

// Forwards the result as a Status to the anonymous callback declared in SettingsActivity.
final class StatusResultCallback implements com.google.android.gms.common.api.m {

  private final SettingsActivity$5 owner;

  StatusResultCallback(SettingsActivity$5 owner) {
    this.owner = owner;
  }

  @Override
  public void a(final com.google.android.gms.common.api.l result) {
    // The cast throws ClassCastException if the result delivered is not a Status.
    this.owner.handleStatus((Status) result);
  }
}
