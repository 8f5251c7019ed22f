/*
 * Keeps the ForgotPasswordActivity and its ResetView, and builds the presenter and a
 * ForgotPasswordRouter for the factories in this package.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.forgotpassword.router.ForgotPasswordRouter;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;
import com.th.briefcase.ui.forgotpassword.presenter.ForgotPasswordPresenter;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;

public class ForgotPasswordModule {
    private final ForgotPasswordActivity activity;
    private final ForgotPasswordContract.ResetView view;

    public ForgotPasswordModule(ForgotPasswordActivity activity, ForgotPasswordContract.ResetView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The second parameter is the router, typed as ForgotPasswordContract.UserStore. The parameters
     * shadow the fields, so the passed values are used.
     */
    ForgotPasswordContract.Presenter createPresenter(ForgotPasswordContract.ResetView view, ForgotPasswordContract.UserStore router, ForgotPasswordActivity activity) {
        // ForgotPasswordPresenterFactory supplies these arguments from its providers, so when
        // ForgotPasswordInteractorFactory is wired in, each presenter gets a new router.
        return new ForgotPasswordPresenter(view, router, activity);
    }

    ForgotPasswordActivity getActivity() {
        return activity;
    }

    ForgotPasswordContract.ResetView getView() {
        return view;
    }

    /**
     * Builds a new ForgotPasswordRouter on each call; the return type is the UserStore interface,
     * so callers see only that contract.
     */
    ForgotPasswordContract.UserStore createInteractor() {
        return new ForgotPasswordRouter();
    }
}
