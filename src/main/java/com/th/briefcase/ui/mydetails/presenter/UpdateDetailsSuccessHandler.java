/*
 * RxJava success consumer for the getUser request made after the providers check; it casts the
 * item to BaseResponse for MyDetailsPresenter.onUpdateDetailsSuccess.
 */
package com.th.briefcase.ui.mydetails.presenter;

import com.th.briefcase.io.BaseResponse;

import io.reactivex.functions.Consumer;

final class UpdateDetailsSuccessHandler implements Consumer {

    private final MyDetailsPresenter presenter;

    UpdateDetailsSuccessHandler(MyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onUpdateDetailsSuccess((BaseResponse) t);
    }
}
