package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;
import javax.a.a_2;

/**
 * Builds the forgot-password presenter from the reset view, router and activity providers. The
 * module makes a new ForgotPasswordPresenter on each call.
 */
public final class ForgotPasswordPresenterFactory implements b_2<ForgotPasswordContract.Presenter> {
  private final ForgotPasswordModule module;

  private final a_2<ForgotPasswordContract.ResetView> viewProvider;

  private final a_2<ForgotPasswordContract.View2> interactorProvider;

  private final a_2<ForgotPasswordActivity> activityProvider;

  public ForgotPasswordPresenterFactory(
      ForgotPasswordModule module,
      a_2<ForgotPasswordContract.ResetView> viewProvider,
      a_2<ForgotPasswordContract.View2> interactorProvider,
      a_2<ForgotPasswordActivity> activityProvider)
  {
    // With assertions disabled, nulls are accepted here and only fail as a NullPointerException
    // once providePresenter() dereferences them.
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
    return c_2.a(
      module.createPresenter(
            viewProvider.b(), interactorProvider.b(), activityProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotPasswordContract.Presenter b() {
    return providePresenter();
  }

  public static b_2<ForgotPasswordContract.Presenter> create(
      ForgotPasswordModule module,
      a_2<ForgotPasswordContract.ResetView> viewProvider,
      a_2<ForgotPasswordContract.View2> interactorProvider,
      a_2<ForgotPasswordActivity> activityProvider) {
    return new ForgotPasswordPresenterFactory(
        module, viewProvider, interactorProvider, activityProvider);
  }
}
