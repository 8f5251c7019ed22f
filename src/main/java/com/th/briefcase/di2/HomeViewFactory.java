/*
 * Exposes the HomeDisplayView stored in a HomeModule as a Dagger Factory, reading it from the
 * module on each get.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.home.contract.HomeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<HomeContract.HomeDisplayView> {
    private final HomeModule module;

    public HomeViewFactory(HomeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<HomeContract.HomeDisplayView> create(HomeModule module) {
        return new HomeViewFactory(module);
    }

    @Override
    public HomeContract.HomeDisplayView get() {
        // Returns the same view instance every call; if the module holds null, this throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideView(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
