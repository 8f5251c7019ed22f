/*
 * Builds the MyDetails presenter for a Dagger graph. It pulls a View2, a ScreenListener and a
 * MyDetailsActivity from its three providers and hands them to MyDetailsModule.providePresenter().
 * Nothing is cached: each get() resolves every provider afresh and asks the module again, so any
 * sharing of one presenter has to come from outside this class. create() is the static way to wire
 * the module and the providers together.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyDetailsPresenterFactory implements Factory<MyDetailsContract.Presenter> {
  private final MyDetailsModule module;

  private final Provider<MyDetailsContract.View2> viewProvider;

  private final Provider<MyDetailsContract.ScreenListener> interactorProvider;

  private final Provider<MyDetailsActivity> activityProvider;

  public MyDetailsPresenterFactory(
      MyDetailsModule module,
      Provider<MyDetailsContract.View2> viewProvider,
      Provider<MyDetailsContract.ScreenListener> interactorProvider,
      Provider<MyDetailsActivity> activityProvider) {
    // These asserts check arguments only when the JVM runs with assertions enabled. Without them a
    // null provider is stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MyDetailsContract.Presenter get() {
    // Providers resolve left to right: view, then interactorProvider, then activity. If the module
    // returns null, the null check throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(), interactorProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyDetailsContract.Presenter> create(
      MyDetailsModule module,
      Provider<MyDetailsContract.View2> viewProvider,
      Provider<MyDetailsContract.ScreenListener> interactorProvider,
      Provider<MyDetailsActivity> activityProvider) {
    return new MyDetailsPresenterFactory(module, viewProvider, interactorProvider, activityProvider);
  }
}
