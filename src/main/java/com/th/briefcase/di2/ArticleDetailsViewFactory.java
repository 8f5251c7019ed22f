package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.contract.ArticleContract;

public final class ArticleDetailsViewFactory implements b_2<ArticleContract.View2> {
  private final ArticleDetailsModule module;

  public ArticleDetailsViewFactory(ArticleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleContract.View2 b() {
    // Hands back the view the module was constructed with, the same object on every call.
    return c_2.a(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ArticleContract.View2> create(ArticleDetailsModule module) {
    return new ArticleDetailsViewFactory(module);
  }
}
