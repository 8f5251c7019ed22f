/*
 * Creates an ICICIPresenterContract by pulling an ICICIView, an ICICICallback and an ICICIActivity
 * from three providers and handing them to ICICIModule.providePresenter. create and the
 * constructor take the same four arguments in the same order. get keeps no result, so every call
 * builds a new presenter.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.icici.contract.ICICIContract;
import com.th.briefcase.ui.icici.view.ICICIActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ICICIPresenterFactory implements Factory<ICICIContract.ICICIPresenterContract> {
    private final ICICIModule module;
    private final Provider<ICICIContract.ICICIView> viewProvider;
    private final Provider<ICICIContract.ICICICallback> interactorProvider;
    private final Provider<ICICIActivity> activityProvider;

    public ICICIPresenterFactory(ICICIModule module, Provider<ICICIContract.ICICIView> viewProvider, Provider<ICICIContract.ICICICallback> interactorProvider, Provider<ICICIActivity> activityProvider) {
        // The asserts are checked only with Java assertions enabled; a null provider otherwise
        // stays stored until get calls it.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<ICICIContract.ICICIPresenterContract> create(ICICIModule module, Provider<ICICIContract.ICICIView> viewProvider, Provider<ICICIContract.ICICICallback> interactorProvider, Provider<ICICIActivity> activityProvider) {
        return  new ICICIPresenterFactory(module,viewProvider,interactorProvider,activityProvider);
    }

    @Override
    public ICICIContract.ICICIPresenterContract get() {
        // Providers are queried in the order view, interactor, activity; when interactorProvider
        // is an ICICIInteractorFactory each presenter gets its own new model, and a null presenter
        // throws NullPointerException.
        return Preconditions.checkNotNull(this.module.providePresenter(this.viewProvider.get(), this.interactorProvider.get(), this.activityProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
}
