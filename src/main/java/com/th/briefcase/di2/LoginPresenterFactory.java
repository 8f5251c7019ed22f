/*
 * Builds a LoginContract.View2 by taking a Presenter, a ViewMarker interactor and a LoginActivity
 * from three providers and passing them to LoginModule.providePresenter. create and the
 * constructor take the same four arguments in the same order. Nothing is cached, so every get
 * repeats the whole chain.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.login.contract.LoginContract;
import com.th.briefcase.ui.login.view2.LoginActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginContract.View2> {
    private final LoginModule module;
    private final Provider<LoginContract.Presenter> viewProvider;
    private final Provider<LoginContract.ViewMarker> interactorProvider;
    private final Provider<LoginActivity> activityProvider;

    public LoginPresenterFactory(LoginModule module, Provider<LoginContract.Presenter> viewProvider, Provider<LoginContract.ViewMarker> interactorProvider, Provider<LoginActivity> activityProvider) {
        // The asserts run only with Java assertions enabled; a null argument otherwise stays
        // stored and fails when get uses it.
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public static Factory<LoginContract.View2> create(LoginModule module, Provider<LoginContract.Presenter> viewProvider, Provider<LoginContract.ViewMarker> interactorProvider, Provider<LoginActivity> activityProvider) {
        return  new LoginPresenterFactory(module,viewProvider,interactorProvider,activityProvider);
    }

    @Override
    public LoginContract.View2 get() {
        // Providers are read in the order view, interactor, activity on each call; with
        // LoginInteractorFactory as interactorProvider every result gets a new LoginActivity2, and
        // a null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.providePresenter(this.viewProvider.get(), this.interactorProvider.get(), this.activityProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
}
