/*
 * Passes each emitted item, cast to BaseResponse, on to BaseActivity.onUserResponse; any other
 * type fails with ClassCastException.
 */
package com.th.briefcase.ui.base.view;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class BaseResponseSuccessConsumer implements Consumer {
  private final BaseActivity activity;

  BaseResponseSuccessConsumer(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object response) {
    activity.onUserResponse((BaseResponse) response);
  }
}
