package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import javax.a.a_2;

/**
 * Puts a presenter together from the view, interactor and activity providers. The module creates a
 * new ArticlePresenter on every call, so presenters are never shared.
 */
public final class ArticleDetailsPresenterFactory implements b_2<ArticleContract.Presenter> {
  private final ArticleDetailsModule module;

  private final a_2<ArticleContract.View2> viewProvider;

  private final a_2<ArticleContract.Model2> interactorProvider;

  private final a_2<ArticleDetailsActivity> activityProvider;

  public ArticleDetailsPresenterFactory(
      ArticleDetailsModule module,
      a_2<ArticleContract.View2> viewProvider,
      a_2<ArticleContract.Model2> interactorProvider,
      a_2<ArticleDetailsActivity> activityProvider)
  {
    // With assertions disabled, a null passes here and fails only as a NullPointerException inside
    // providePresenter().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public ArticleContract.Presenter providePresenter() {
    return c_2.a(
      module.createPresenter(
            viewProvider.b(), interactorProvider.b(), activityProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticleContract.Presenter b() {
    return providePresenter();
  }

  public static b_2<ArticleContract.Presenter> create(
      ArticleDetailsModule module,
      a_2<ArticleContract.View2> viewProvider,
      a_2<ArticleContract.Model2> interactorProvider,
      a_2<ArticleDetailsActivity> activityProvider) {
    return new ArticleDetailsPresenterFactory(
        module, viewProvider, interactorProvider, activityProvider);
  }
}
