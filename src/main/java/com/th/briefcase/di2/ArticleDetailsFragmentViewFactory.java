/*
 * Exposes the ArticleDetailsContract.View2 stored in an ArticleDetailsFragmentModule; get()
 * returns that same stored view on every call.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;

public final class ArticleDetailsFragmentViewFactory implements Factory<ArticleDetailsContract.View2> {
  private final ArticleDetailsFragmentModule module;

  public ArticleDetailsFragmentViewFactory(ArticleDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsContract.View2 get() {
    // A null view passed to the module surfaces here as a NullPointerException with this message,
    // not when the module is constructed.
    return Preconditions.checkNotNull(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleDetailsContract.View2> create(ArticleDetailsFragmentModule module) {
    return new ArticleDetailsFragmentViewFactory(module);
  }
}
