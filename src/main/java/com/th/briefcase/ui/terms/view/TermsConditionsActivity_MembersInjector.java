/*
 * Injects the presenter into the terms activity through Dagger's MembersInjector interface. create
 * or the constructor stores a presenter provider, and injectMembers assigns the provider's result
 * to the activity's presenter field.
 */
package com.th.briefcase.ui.terms.view;

import com.th.briefcase.ui.terms.contract.TermsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsConditionsActivity_MembersInjector implements MembersInjector<TermsConditionsActivity> {
    private final Provider<TermsContract.TermsPresenter> presenterProvider;
    private static final boolean assertionsOff;

    static {
        // Always true, so the constructor's null check never throws and a null provider is stored
        // as it is.
        assertionsOff = true;
    }

    public TermsConditionsActivity_MembersInjector(Provider<TermsContract.TermsPresenter> presenterProvider) {
        if (assertionsOff || presenterProvider != null) {
            this.presenterProvider = presenterProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public void injectMembers(TermsConditionsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A null activity is rejected. Otherwise each call takes a presenter from the
            // provider, which therefore must not be null here.
            instance.presenter = (TermsContract.TermsPresenter)this.presenterProvider.get();
        }
    }

    public static MembersInjector<TermsConditionsActivity> create(Provider<TermsContract.TermsPresenter> presenterProvider) {
        return new TermsConditionsActivity_MembersInjector(presenterProvider);
    }
}
