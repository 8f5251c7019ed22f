/*
 * Supplies the ICICIActivity stored in an ICICIModule through the Dagger Factory interface, asking
 * the module on each get.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.icici.view.ICICIActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ICICIActivityFactory implements Factory<ICICIActivity> {

    private final ICICIModule module;

    public ICICIActivityFactory(ICICIModule module) {
        // Enforced only when Java assertions are enabled; otherwise a null module fails later in
        // get.
        assert module != null;
        this.module = module;
    }

    public static Factory<ICICIActivity> create(ICICIModule module){
        return new ICICIActivityFactory(module);
    }

    @Override
    public ICICIActivity get() {
        // Always the module's one stored activity; null from the module raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideActivity(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
