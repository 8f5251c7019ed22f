/*
 * Implements Dagger's MembersInjector for PrivacyPolicyActivity. It holds a provider of the
 * presenter, and injectMembers writes whatever that provider returns into the activity's
 * package-visible presenter field.
 */
package com.th.briefcase.ui.privacypolicy.view;

import com.th.briefcase.ui.privacypolicy.contract.PrivacyPolicyContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {

    private final Provider<PrivacyPolicyContract.PrivacyPolicyPresenter> presenterProvider;

    public PrivacyPolicyActivity_MembersInjector(
            Provider<PrivacyPolicyContract.PrivacyPolicyPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PrivacyPolicyActivity> create(
            Provider<PrivacyPolicyContract.PrivacyPolicyPresenter> presenterProvider) {
        return new PrivacyPolicyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PrivacyPolicyActivity instance) {
        // A null activity is rejected with an explicit message rather than failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
