package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;

public final class ArticleDetailsFragmentViewFactory implements b_2<ArticleDetailsContract.View2> {
  private final ArticleDetailsFragmentModule module;

  public ArticleDetailsFragmentViewFactory(ArticleDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsContract.View2 b() {
    // Hands back the view stored in the module at construction. The module never replaces it, so
    // every call gives the same object.
    return c_2.a(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ArticleDetailsContract.View2> create(ArticleDetailsFragmentModule module) {
    return new ArticleDetailsFragmentViewFactory(module);
  }
}
