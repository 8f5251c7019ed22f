/*
 * Reports soft-keyboard visibility changes to the activity by calling setLoading with true when
 * the keyboard opens and false when it closes.
 */
package com.th.briefcase.ui.base.view;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

final class KeyboardVisibilityForwarder implements KeyboardVisibilityEventListener {
  private final BaseActivity activity;

  KeyboardVisibilityForwarder(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVisibilityChanged(boolean isOpen) {
    activity.setLoading(isOpen);
  }
}
