/*
 * Passes each emitted error, cast to Throwable, to BaseActivity.logStatusError; an item that is
 * not a Throwable throws ClassCastException.
 */
package com.th.briefcase.ui.base.view;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer implements Consumer {
  private final BaseActivity activity;

  ThrowableConsumer(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object throwable) {
    activity.logStatusError((Throwable) throwable);
  }
}
