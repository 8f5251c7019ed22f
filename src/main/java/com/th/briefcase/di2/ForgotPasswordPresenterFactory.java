/*
 * Produces a ForgotPasswordContract.Presenter by resolving a ResetView, a UserStore and the
 * ForgotPasswordActivity from three providers and passing them to
 * ForgotPasswordModule.createPresenter, which builds a new ForgotPasswordPresenter on each call.
 * get() only forwards to providePresenter, so every request yields a fresh presenter.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;
import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordContract.Presenter> {
  private final ForgotPasswordModule module;

  private final Provider<ForgotPasswordContract.ResetView> viewProvider;

  /**
   * Provides the UserStore argument; when wired to ForgotPasswordInteractorFactory, this is a new
   * ForgotPasswordRouter each time.
   */
  private final Provider<ForgotPasswordContract.UserStore> interactorProvider;

  private final Provider<ForgotPasswordActivity> activityProvider;

  public ForgotPasswordPresenterFactory(
      ForgotPasswordModule module,
      Provider<ForgotPasswordContract.ResetView> viewProvider,
      Provider<ForgotPasswordContract.UserStore> interactorProvider,
      Provider<ForgotPasswordActivity> activityProvider)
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

  public ForgotPasswordContract.Presenter providePresenter() {
    // The providers are read left to right (view, UserStore, activity) before the module runs; a
    // null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
      module.createPresenter(
            viewProvider.get(), interactorProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotPasswordContract.Presenter get() {
    return providePresenter();
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<ForgotPasswordContract.Presenter> create(
      ForgotPasswordModule module,
      Provider<ForgotPasswordContract.ResetView> viewProvider,
      Provider<ForgotPasswordContract.UserStore> interactorProvider,
      Provider<ForgotPasswordActivity> activityProvider) {
    return new ForgotPasswordPresenterFactory(
        module, viewProvider, interactorProvider, activityProvider);
  }
}
