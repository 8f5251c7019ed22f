/*
 * Member injector for SplashActivity that copies one dependency, the presenter, from a provider
 * into the activity's presenter field. create and the constructor only store the provider, and
 * each injectMembers call asks the provider for a fresh value and assigns it.
 */
package com.th.briefcase.ui.splash.view;

import com.th.briefcase.ui.splash.contract.SplashContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
        implements MembersInjector<SplashActivity> {
    private static final boolean $assertionsOff;
    private final Provider<SplashContract.SplashActions> presenterProvider;

    static {
        // Always true, so the null-provider check in the constructor never throws.
        $assertionsOff = true;
    }

    public SplashActivity_MembersInjector(Provider<SplashContract.SplashActions> presenterProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashContract.SplashActions> presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity splashActivity) {
        // A null activity is rejected before the provider is asked for a presenter.
        if (splashActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        splashActivity.presenter = presenterProvider.get();
    }
}
