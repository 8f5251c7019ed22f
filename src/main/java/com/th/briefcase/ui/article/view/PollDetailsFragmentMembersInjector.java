/*
 * Fills the presenter field of a PollDetailsFragment. The constructor or create stores a Dagger
 * Provider, and each injectMembers call asks it for a presenter and assigns the field directly, so
 * that field must stay reachable from this package.
 */
package com.th.briefcase.ui.article.view;

import com.th.briefcase.ui.article.contract.PollContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollDetailsFragmentMembersInjector implements MembersInjector<PollDetailsFragment> {

    private final Provider<PollContract.Presenter> presenterProvider;

    public PollDetailsFragmentMembersInjector(Provider<PollContract.Presenter>
                                                    presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PollDetailsFragment> create(
            Provider<PollContract.Presenter> presenterProvider) {
        return new PollDetailsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PollDetailsFragment instance) {
        // A null fragment fails here, before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
