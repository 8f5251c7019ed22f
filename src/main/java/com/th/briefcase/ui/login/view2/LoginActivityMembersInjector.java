/*
 * Fills the presenter field of a login activity from a presenter provider, through Dagger's
 * members-injection interface. The static factory and the constructor both just take the provider.
 * Each injectMembers call asks the provider again, so whether activities share one presenter or
 * get fresh ones depends on that provider.
 */
package com.th.briefcase.ui.login.view2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private static final boolean $assertionsOff;
    private final Provider<com.th.briefcase.ui.login.contract.LoginContract.View2> presenterProvider;

    static {
        $assertionsOff = true;
    }

    public LoginActivityMembersInjector(Provider<com.th.briefcase.ui.login.contract.LoginContract.View2> presenterProvider) {

        if (!$assertionsOff && presenterProvider == null)
            throw new AssertionError();

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<com.th.briefcase.ui.login.contract.LoginContract.View2> presenterProvider) {
        return new LoginActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null activity fails fast with a descriptive message rather than a bare exception on
        // the field write.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.presenter = presenterProvider.get();
    }
}
