/*
 * Builds an AboutUsContract.AboutUsPresenter on demand by taking a view, a component view and the
 * activity from three providers and passing them to AboutUsModule.providePresenter. Nothing is
 * cached, so each get() call asks every provider again and returns whatever the module hands back.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import javax.inject.Provider;

public final class AboutUsPresenterFactory implements Factory<AboutUsContract.AboutUsPresenter> {
  private final AboutUsModule module;

  private final Provider<AboutUsContract.AboutUsView> viewProvider;

  /**
   * Supplies the middle argument of providePresenter; its type is
   * AboutUsContract.AboutUsComponentView, not an interactor type.
   */
  private final Provider<AboutUsContract.AboutUsComponentView> interactorProvider;

  private final Provider<AboutUsActivity> activityProvider;

  public AboutUsPresenterFactory(
      AboutUsModule module,
      Provider<AboutUsContract.AboutUsView> viewProvider,
      Provider<AboutUsContract.AboutUsComponentView> interactorProvider,
      Provider<AboutUsActivity> activityProvider)
  {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public AboutUsContract.AboutUsPresenter providePresenter() {
    // Java evaluates the three get() calls left to right: view, component view, then activity. If
    // the module returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
      module.providePresenter(
            viewProvider.get(), interactorProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AboutUsContract.AboutUsPresenter get() {
    return providePresenter();
  }

  public static Factory<AboutUsContract.AboutUsPresenter> create(
      AboutUsModule module,
      Provider<AboutUsContract.AboutUsView> viewProvider,
      Provider<AboutUsContract.AboutUsComponentView> interactorProvider,
      Provider<AboutUsActivity> activityProvider) {
    return new AboutUsPresenterFactory(
        module, viewProvider, interactorProvider, activityProvider);
  }
}
