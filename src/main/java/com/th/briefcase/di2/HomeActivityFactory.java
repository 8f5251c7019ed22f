/*
 * Supplies the HomeActivity held by a HomeModule through the Dagger Factory interface, asking the
 * module again on every get.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.home.view.HomeActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeActivityFactory implements Factory<HomeActivity> {
    private final HomeModule module;

    public HomeActivityFactory(HomeModule module) {
        // Checked only when Java assertions are enabled; otherwise a null module fails later
        // inside get.
        assert module != null;
        this.module = module;
    }

    public static Factory<HomeActivity> create(HomeModule module) {
        return new HomeActivityFactory(module);
    }

    @Override
    public HomeActivity get() {
        // Returns the module's single stored activity each time; a null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideActivity(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
