/*
 * Dagger member injector that sets the activity's presenter field from a provider. create only
 * wraps the constructor. injectMembers rejects a null activity and takes a value from the provider
 * on every call, so whether instances are shared depends on the provider.
 */
package com.th.briefcase.ui.forgotpassword.view;

import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
    private final Provider<ForgotPasswordContract.Presenter> presenterProvider;

    public ForgotPasswordActivity_MembersInjector(Provider<ForgotPasswordContract.Presenter> presenterProvider) {
        // Checked only when assertions are enabled. Without them a null provider fails later, with
        // NullPointerException, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForgotPasswordActivity> create(Provider<ForgotPasswordContract.Presenter> presenterProvider) {
        return new ForgotPasswordActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ForgotPasswordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
