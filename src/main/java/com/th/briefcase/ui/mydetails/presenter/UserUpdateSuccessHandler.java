/*
 * RxJava success consumer for the profile update started by validateAndSubmit; it casts the item
 * to BaseResponse and passes it to MyDetailsPresenter.onUpdateSuccess.
 */
package com.th.briefcase.ui.mydetails.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class UserUpdateSuccessHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    UserUpdateSuccessHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onUpdateSuccess((BaseResponse) t);
    }
}
