package com.th.briefcase.di2;

import b.a.b_2;
import b.a.c_2;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;

public final class ArticleDetailsFragmentFactory implements b_2<ArticleDetailsFragment> {
  private final ArticleDetailsFragmentModule module;

  public ArticleDetailsFragmentFactory(ArticleDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsFragment b() {
    // Hands back the one fragment given to the module, so repeated calls never yield a different
    // fragment.
    return c_2.a(
       module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ArticleDetailsFragment> create(ArticleDetailsFragmentModule module) {
    return new ArticleDetailsFragmentFactory(module);
  }
}
