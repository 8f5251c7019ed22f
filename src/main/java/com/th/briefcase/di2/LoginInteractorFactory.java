/*
 * Wraps LoginModule.provideInteractor as a Dagger Factory of LoginContract.ViewMarker, caching
 * nothing between calls.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.login.contract.LoginContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInteractorFactory implements Factory<LoginContract.ViewMarker> {
    private final LoginModule module;

    public LoginInteractorFactory(LoginModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LoginContract.ViewMarker> create(LoginModule module) {
        return new LoginInteractorFactory(module);
    }

    @Override
    public LoginContract.ViewMarker get() {
        // Each call yields a new LoginActivity2 from the module; a null result throws
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideInteractor(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
