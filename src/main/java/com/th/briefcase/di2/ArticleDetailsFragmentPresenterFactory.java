/*
 * Assembles an ArticleDetailsContract.Presenter for the article details fragment by drawing a
 * View2, a Model2 and the fragment from three providers and passing them to
 * ArticleDetailsFragmentModule.createPresenter. get() simply delegates to providePresenter, and
 * neither caches, so each call produces a new ArticleDetailsPresenter.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;
import javax.inject.Provider;

public final class ArticleDetailsFragmentPresenterFactory implements Factory<ArticleDetailsContract.Presenter> {
  private final ArticleDetailsFragmentModule module;

  private final Provider<ArticleDetailsContract.View2> viewProvider;

  private final Provider<ArticleDetailsContract.Model2> interactorProvider;

  private final Provider<ArticleDetailsFragment> fragmentProvider;

  public ArticleDetailsFragmentPresenterFactory(
      ArticleDetailsFragmentModule module,
      Provider<ArticleDetailsContract.View2> viewProvider,
      Provider<ArticleDetailsContract.Model2> interactorProvider,
      Provider<ArticleDetailsFragment> fragmentProvider)
  {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  public ArticleDetailsContract.Presenter providePresenter() {
    // Arguments are resolved left to right: view, then model, then fragment. If the interactor
    // provider is an ArticleDetailsFragmentInteractorFactory, each presenter also receives a newly
    // built model.
    return Preconditions.checkNotNull(
      module.createPresenter(
            viewProvider.get(), interactorProvider.get(), fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticleDetailsContract.Presenter get() {
    return providePresenter();
  }

  /**
   * Static form of the constructor; callers get the instance typed as Factory.
   */
  public static Factory<ArticleDetailsContract.Presenter> create(
      ArticleDetailsFragmentModule module,
      Provider<ArticleDetailsContract.View2> viewProvider,
      Provider<ArticleDetailsContract.Model2> interactorProvider,
      Provider<ArticleDetailsFragment> fragmentProvider) {
    return new ArticleDetailsFragmentPresenterFactory(
        module, viewProvider, interactorProvider, fragmentProvider);
  }
}
