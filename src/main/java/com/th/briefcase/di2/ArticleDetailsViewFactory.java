/*
 * Returns the ArticleContract.View2 held in an ArticleDetailsModule, the same stored view on each
 * get() call.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.ArticleContract;

public final class ArticleDetailsViewFactory implements Factory<ArticleContract.View2> {
  private final ArticleDetailsModule module;

  public ArticleDetailsViewFactory(ArticleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleContract.View2 get() {
    // If the module was given a null view, this is where it fails, with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
       module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleContract.View2> create(ArticleDetailsModule module) {
    return new ArticleDetailsViewFactory(module);
  }
}
