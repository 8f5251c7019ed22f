package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;

public final class ArticleDetailsActivityFactory implements b_2<ArticleDetailsActivity> {
  private final ArticleDetailsModule module;

  public ArticleDetailsActivityFactory(ArticleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsActivity b() {
    // Hands back the one activity the module was built with, so every call yields the same shared
    // object.
    return c_2.a(
       module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ArticleDetailsActivity> create(ArticleDetailsModule module) {
    return new ArticleDetailsActivityFactory(module);
  }
}
