/*
 * Produces an ArticleContract.Presenter for the article details activity from three providers: the
 * View2, the Model2 and the activity itself. providePresenter resolves them and passes them to
 * ArticleDetailsModule.createPresenter, which makes a new ArticlePresenter each time, and get()
 * just forwards to it.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import javax.inject.Provider;

public final class ArticleDetailsPresenterFactory implements Factory<ArticleContract.Presenter> {
  private final ArticleDetailsModule module;

  private final Provider<ArticleContract.View2> viewProvider;

  private final Provider<ArticleContract.Model2> interactorProvider;

  private final Provider<ArticleDetailsActivity> activityProvider;

  public ArticleDetailsPresenterFactory(
      ArticleDetailsModule module,
      Provider<ArticleContract.View2> viewProvider,
      Provider<ArticleContract.Model2> interactorProvider,
      Provider<ArticleDetailsActivity> activityProvider)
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

  public ArticleContract.Presenter providePresenter() {
    // Provider calls run left to right. An exception from any of them propagates before the module
    // is reached, and a null module result raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
      module.createPresenter(
            viewProvider.get(), interactorProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticleContract.Presenter get() {
    return providePresenter();
  }

  /**
   * Same as calling the constructor, typed as Factory.
   */
  public static Factory<ArticleContract.Presenter> create(
      ArticleDetailsModule module,
      Provider<ArticleContract.View2> viewProvider,
      Provider<ArticleContract.Model2> interactorProvider,
      Provider<ArticleDetailsActivity> activityProvider) {
    return new ArticleDetailsPresenterFactory(
        module, viewProvider, interactorProvider, activityProvider);
  }
}
