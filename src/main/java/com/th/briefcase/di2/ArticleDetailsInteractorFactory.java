package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.ArticleContract;

public final class ArticleDetailsInteractorFactory implements b_2<ArticleContract.Model2> {
  private final ArticleDetailsModule module;

  public ArticleDetailsInteractorFactory(ArticleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleContract.Model2 b() {
    // The module builds a new ArticleComponent on every call, so two callers never share one
    // interactor instance.
    return c_2.a(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ArticleContract.Model2> create(ArticleDetailsModule module) {
    return new ArticleDetailsInteractorFactory(module);
  }
}
