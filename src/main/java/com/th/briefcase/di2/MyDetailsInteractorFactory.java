/*
 * Wraps MyDetailsModule.provideInteractor as a Dagger Factory of MyDetailsContract.ScreenListener,
 * creating a fresh interactor on each get and keeping none.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDetailsInteractorFactory implements Factory<MyDetailsContract.ScreenListener> {
    private final MyDetailsModule module;

    public MyDetailsInteractorFactory(MyDetailsModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<MyDetailsContract.ScreenListener> create(MyDetailsModule module){
        return new MyDetailsInteractorFactory(module);
    }

    @Override
    public MyDetailsContract.ScreenListener get() {
        // The module constructs a new MyDetailsScreen per call; if it returned null, this throws
        // NullPointerException carrying the message instead of returning null.
        return Preconditions.checkNotNull(this.module.provideInteractor(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
