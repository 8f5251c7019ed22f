/*
 * Sets HomeActivity's presenter field from a Provider. create wraps the provider, and
 * injectMembers asks it for a fresh presenter on each call, so the injection has to run before the
 * activity makes its first presenter call.
 */
package com.th.briefcase.ui.home.view;

import com.th.briefcase.ui.home.contract.HomeContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {

    private static final boolean assertionsOff;

    static {
        // assertionsOff is fixed at true, so the constructor's null check is never taken and the
        // provider is stored as given.
        assertionsOff = true;
    }

    private final Provider<HomeContract.HomeLoadView> presenterProvider;

    public HomeActivity_MembersInjector(Provider<HomeContract.HomeLoadView> presenterProvider1) {
        if (!assertionsOff && presenterProvider1 == null) {
            throw new AssertionError();
        }

        this.presenterProvider = presenterProvider1;
    }

    public static MembersInjector<HomeActivity> create(Provider<HomeContract.HomeLoadView> presenterProvider) {
        return new HomeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null activity is rejected with a message before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
