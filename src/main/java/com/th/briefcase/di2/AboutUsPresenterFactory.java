package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.about.contract.AboutUsContract;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import javax.a.a_2;

/**
 * Builds the about-us presenter through the module. It reads the view, component view and activity
 * from their providers on every call, so nothing is cached here.
 */
public final class AboutUsPresenterFactory implements b_2<AboutUsContract.AboutUsPresenter> {
  private final AboutUsModule module;

  private final a_2<AboutUsContract.AboutUsView> viewProvider;

  private final a_2<AboutUsContract.AboutUsComponentView> interactorProvider;

  private final a_2<AboutUsActivity> activityProvider;

  public AboutUsPresenterFactory(
      AboutUsModule module,
      a_2<AboutUsContract.AboutUsView> viewProvider,
      a_2<AboutUsContract.AboutUsComponentView> interactorProvider,
      a_2<AboutUsActivity> activityProvider)
  {
    // Java asserts run only with -ea. Without it, a null argument is stored and first fails as a
    // NullPointerException in providePresenter().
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
    return c_2.a(
      module.providePresenter(
            viewProvider.b(), interactorProvider.b(), activityProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AboutUsContract.AboutUsPresenter b() {
    return providePresenter();
  }

  public static b_2<AboutUsContract.AboutUsPresenter> create(
      AboutUsModule module,
      a_2<AboutUsContract.AboutUsView> viewProvider,
      a_2<AboutUsContract.AboutUsComponentView> interactorProvider,
      a_2<AboutUsActivity> activityProvider) {
    return new AboutUsPresenterFactory(
        module, viewProvider, interactorProvider, activityProvider);
  }
}
