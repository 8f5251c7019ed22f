/*
 * Dependency injector that assigns ICICIActivity's presenter from a provider. create wraps the
 * provider in a new injector, and each call to injectMembers calls get() on that provider and
 * stores the result in the activity's presenter field. The activity calls it through the injection
 * done in onCreate, before it uses the presenter.
 */
package com.th.briefcase.ui.icici.view;

import com.th.briefcase.ui.icici.contract.ICICIContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ICICIActivityInjector implements MembersInjector<ICICIActivity> {

    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final Provider<ICICIContract.ICICIPresenterContract> presenterProvider;

    public ICICIActivityInjector(Provider<ICICIContract.ICICIPresenterContract> presenterProvider1) {
        if (!assertionsOff && presenterProvider1 == null) {
            throw new AssertionError();
        }

        this.presenterProvider = presenterProvider1;
    }

    public static MembersInjector<ICICIActivity> create(Provider<ICICIContract.ICICIPresenterContract> presenterProvider) {
        return new ICICIActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ICICIActivity instance) {
        // A null activity is rejected with a NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
