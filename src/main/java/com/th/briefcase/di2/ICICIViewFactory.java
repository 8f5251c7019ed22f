/*
 * Exposes the ICICIView stored in an ICICIModule as a Dagger Factory, reading it from the module
 * each time get runs.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.icici.contract.ICICIContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICICIViewFactory implements Factory<ICICIContract.ICICIView> {

    private final ICICIModule module;

    public ICICIViewFactory(ICICIModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ICICIContract.ICICIView> create(ICICIModule module) {
        return new ICICIViewFactory(module);
    }

    @Override
    public ICICIContract.ICICIView get() {
        // The same view instance comes back on every call; a null one throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.provideView(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
