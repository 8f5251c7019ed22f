/*
 * Keeps a LoginActivity and a LoginContract.Presenter from construction and returns them
 * unchanged. provideInteractor makes a new LoginActivity2 per call, and providePresenter wraps the
 * three parts it is given in a LoginPresenter typed as View2.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.login.view.LoginActivity2;
import com.th.briefcase.ui.login.contract.LoginContract;
import com.th.briefcase.ui.login.presenter.LoginPresenter;
import com.th.briefcase.ui.login.view2.LoginActivity;

public class LoginModule {
    private final LoginActivity activity;
    private final LoginContract.Presenter view;

    public LoginModule(LoginActivity activity, LoginContract.Presenter view){
        this.activity = activity;
        this.view = view;
    }

    /**
     * Reads only its parameters, so the stored view and activity are used only if a caller passes
     * them back in.
     */
    LoginContract.View2 providePresenter(LoginContract.Presenter view, LoginContract.ViewMarker loginInteractor, LoginActivity activity) {
        return new LoginPresenter(view,loginInteractor,activity);
    }

    LoginActivity provideActivity() {
        return this.activity;
    }

    LoginContract.Presenter provideView() {
        return this.view;
    }

    /**
     * A separate LoginActivity2 object is built on every call.
     */
    LoginContract.ViewMarker provideInteractor() {
        return new LoginActivity2();
    }
}
