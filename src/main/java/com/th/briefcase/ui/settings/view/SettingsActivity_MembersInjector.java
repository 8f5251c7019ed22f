/*
 * Dagger members injector for SettingsActivity. It holds a provider of the settings presenter, and
 * injectMembers writes one value from that provider into the activity's presenter field. The
 * static create method does the same as calling the constructor.
 */
package com.th.briefcase.ui.settings.view;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.th.briefcase.ui.settings.contract.SettingsContract;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<SettingsContract.Presenter> provider;

    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public SettingsActivity_MembersInjector(final Provider<SettingsContract.Presenter> presenterProvider) {
        // Because assertionsOff is always true, this check never throws. A null provider is stored
        // and fails only when injectMembers calls get.
        if (!SettingsActivity_MembersInjector.assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.provider = presenterProvider;
    }

    public static MembersInjector<SettingsActivity> create(final Provider<SettingsContract.Presenter> presenterProvider) {
        return new SettingsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final SettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.provider.get();
    }
}
