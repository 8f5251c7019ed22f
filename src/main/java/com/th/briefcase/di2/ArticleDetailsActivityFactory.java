/*
 * Hands out the ArticleDetailsActivity stored in an ArticleDetailsModule, so every get() returns
 * that same instance rather than a new one.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;

public final class ArticleDetailsActivityFactory implements Factory<ArticleDetailsActivity> {
  private final ArticleDetailsModule module;

  public ArticleDetailsActivityFactory(ArticleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsActivity get() {
    // checkNotNull throws a NullPointerException with this message if the module was built with a
    // null activity.
    return Preconditions.checkNotNull(
       module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleDetailsActivity> create(ArticleDetailsModule module) {
    return new ArticleDetailsActivityFactory(module);
  }
}
