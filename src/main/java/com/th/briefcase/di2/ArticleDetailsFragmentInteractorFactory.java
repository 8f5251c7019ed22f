package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;

public final class ArticleDetailsFragmentInteractorFactory implements b_2<ArticleDetailsContract.Model2> {
  private final ArticleDetailsFragmentModule module;

  public ArticleDetailsFragmentInteractorFactory(ArticleDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsContract.Model2 b() {
    // Every call makes the module build a new ArticleViewModule, so separate consumers receive
    // separate instances.
    return c_2.a(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ArticleDetailsContract.Model2> create(ArticleDetailsFragmentModule module) {
    return new ArticleDetailsFragmentInteractorFactory(module);
  }
}
