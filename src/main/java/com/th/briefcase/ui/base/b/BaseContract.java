/*
 * Declares the contracts a presenter relies on: BaseView for errors, info, toasts, progress,
 * keyboard, navigation, the shared CompositeDisposable and a connectivity check; Sendable for
 * reporting last-seen status; and UserStore for the current User.
 */
package com.th.briefcase.ui.base.b;

import com.th.briefcase.ui.login.dto.User;

import io.reactivex.disposables.CompositeDisposable;

public class BaseContract {
    public interface BaseView {
        void showError(String error, String message);

        void showInfo(String error, String message);

        void showToast(String message);

        void showProgress();

        void hideProgress();

        void dismissSnackbar();

        void hideKeyboard();

        void goBack();

        CompositeDisposable getDisposables();

        boolean isConnected();
    }

    public interface Sendable{
        void sendLastSeenStatus();
    }

    public interface UserStore{
        User getUser();

        void setUser(User user);
    }

}
