/*
 * Builds a HomeLoadView by taking a display view, a HomeView interactor and a HomeActivity from
 * three providers and passing them to HomeModule.providePresenter. The static create and the
 * constructor take the same four arguments in the same order. Nothing is cached, so every get
 * repeats the whole chain.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.home.contract.HomeContract;
import com.th.briefcase.ui.home.view.HomeActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomeContract.HomeLoadView> {
    private final HomeModule module;
    private final Provider<HomeContract.HomeDisplayView> viewProvider;
    private final Provider<HomeContract.HomeView> interactorProvider;
    private final Provider<HomeActivity> activityProvider;

    public HomePresenterFactory(HomeModule module, Provider<HomeContract.HomeDisplayView> viewProvider, Provider<HomeContract.HomeView> interactorProvider, Provider<HomeActivity> activityProvider) {
        // These asserts run only with Java assertions enabled; without them a null argument is
        // stored and only fails once get dereferences it.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<HomeContract.HomeLoadView> create(HomeModule module, Provider<HomeContract.HomeDisplayView> viewProvider, Provider<HomeContract.HomeView> interactorProvider, Provider<HomeActivity> activityProvider) {
        return new HomePresenterFactory(module, viewProvider, interactorProvider, activityProvider);
    }

    @Override
    public HomeContract.HomeLoadView get() {
        // Providers are read in the order view, interactor, activity on every call, so with
        // HomeInteractorFactory as interactorProvider each presenter gets its own new
        // HomeFragment; a null presenter throws NullPointerException.
        return Preconditions.checkNotNull(this.module.providePresenter(this.viewProvider.get(), this.interactorProvider.get(), this.activityProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
}
