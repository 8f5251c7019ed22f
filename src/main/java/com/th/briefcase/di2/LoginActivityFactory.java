/*
 * Supplies the LoginActivity held by a LoginModule through the Dagger Factory interface, fetching
 * it from the module on each get.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.login.view2.LoginActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityFactory implements Factory<LoginActivity> {
    private final LoginModule module;

    public LoginActivityFactory(LoginModule module) {
        // Checked only when Java assertions are enabled; otherwise a null module fails later
        // inside get.
        assert module != null;
        this.module = module;
    }

    public static Factory<LoginActivity> create(LoginModule module) {
        return new LoginActivityFactory(module);
    }

    @Override
    public LoginActivity get() {
        // Returns the module's one stored activity; a null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideActivity(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
