/*
 * Hands each emitted item to BaseActivity.onStatusSent; the item must be a BaseResponse, otherwise
 * the cast throws ClassCastException.
 */
package com.th.briefcase.ui.base.view;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class BaseResponseConsumer implements Consumer {
  private final BaseActivity activity;

  BaseResponseConsumer(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object response) {
    activity.onStatusSent((BaseResponse) response);
  }
}
