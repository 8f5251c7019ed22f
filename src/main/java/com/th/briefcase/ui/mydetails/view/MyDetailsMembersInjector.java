/*
 * Puts a presenter obtained from a Provider into MyDetailsActivity's package-private presenter
 * field. create only wraps the constructor, and injectMembers calls provider.get() on every call,
 * so whether presenters are shared depends on the provider.
 */
package com.th.briefcase.ui.mydetails.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;

public final class MyDetailsMembersInjector implements MembersInjector<MyDetailsActivity> {

    private final Provider<MyDetailsContract.Presenter> presenterProvider;

    public MyDetailsMembersInjector(Provider<MyDetailsContract.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyDetailsActivity> create(Provider<MyDetailsContract.Presenter> presenterProvider) {
        return new MyDetailsMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyDetailsActivity instance) {
        // A null activity fails with a NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
