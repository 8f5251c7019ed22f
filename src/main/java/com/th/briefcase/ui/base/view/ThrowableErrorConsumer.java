/*
 * Casts each received item to Throwable and hands it to BaseActivity.onUserError; any other type
 * fails the cast.
 */
package com.th.briefcase.ui.base.view;

import io.reactivex.functions.Consumer;

final class ThrowableErrorConsumer implements Consumer {
  private final BaseActivity activity;

  ThrowableErrorConsumer(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object throwable) {
    activity.onUserError((Throwable) throwable);
  }
}
