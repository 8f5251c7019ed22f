package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;
import javax.a.a_2;

/**
 * Puts a presenter together from the view, interactor and fragment providers. The module creates a
 * new ArticleDetailsPresenter per call.
 */
public final class ArticleDetailsFragmentPresenterFactory implements b_2<ArticleDetailsContract.Presenter> {
  private final ArticleDetailsFragmentModule module;

  private final a_2<ArticleDetailsContract.View2> viewProvider;

  private final a_2<ArticleDetailsContract.Model2> interactorProvider;

  private final a_2<ArticleDetailsFragment> fragmentProvider;

  public ArticleDetailsFragmentPresenterFactory(
      ArticleDetailsFragmentModule module,
      a_2<ArticleDetailsContract.View2> viewProvider,
      a_2<ArticleDetailsContract.Model2> interactorProvider,
      a_2<ArticleDetailsFragment> fragmentProvider)
  {
    // Asserts are skipped unless -ea is set. A null then fails only as a NullPointerException in
    // providePresenter().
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
    return c_2.a(
      module.createPresenter(
            viewProvider.b(), interactorProvider.b(), fragmentProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticleDetailsContract.Presenter b() {
    return providePresenter();
  }

  public static b_2<ArticleDetailsContract.Presenter> create(
      ArticleDetailsFragmentModule module,
      a_2<ArticleDetailsContract.View2> viewProvider,
      a_2<ArticleDetailsContract.Model2> interactorProvider,
      a_2<ArticleDetailsFragment> fragmentProvider) {
    return new ArticleDetailsFragmentPresenterFactory(
        module, viewProvider, interactorProvider, fragmentProvider);
  }
}
