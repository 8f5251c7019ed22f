/*
 * Exposes the LoginContract.Presenter stored in a LoginModule as a Dagger Factory, reading it from
 * the module on each get.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.login.contract.LoginContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<LoginContract.Presenter> {
    private final LoginModule module;

    public LoginViewFactory(LoginModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LoginContract.Presenter> create(LoginModule module){
        return new LoginViewFactory(module);
    }

    @Override
    public LoginContract.Presenter get() {
        // Returns the same stored instance every call; null throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideView(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
