/*
 * Wraps ICICIModule.provideInteractor as a Dagger Factory of ICICICallback, creating a fresh
 * interactor on each get.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.icici.contract.ICICIContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICICIInteractorFactory implements Factory<ICICIContract.ICICICallback> {
    private final ICICIModule module;

    public ICICIInteractorFactory(ICICIModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ICICIContract.ICICICallback> create(ICICIModule module){
        return new ICICIInteractorFactory(module);
    }


    @Override
    public ICICIContract.ICICICallback get() {
        // The module builds a new ICICICModel per call; a null result throws NullPointerException
        // carrying this message rather than being returned.
        return Preconditions.checkNotNull(this.module.provideInteractor(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
