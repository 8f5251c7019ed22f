/*
 * Wraps HomeModule.provideInteractor as a Dagger Factory of HomeView and keeps nothing between
 * calls.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.home.contract.HomeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeInteractorFactory implements Factory<HomeContract.HomeView> {
    private final HomeModule module;

    public HomeInteractorFactory(HomeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<HomeContract.HomeView> create(HomeModule module) {
        return new HomeInteractorFactory(module);
    }

    @Override
    public HomeContract.HomeView get() {
        // Each call yields a new HomeFragment from the module; a null return throws
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideInteractor(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
