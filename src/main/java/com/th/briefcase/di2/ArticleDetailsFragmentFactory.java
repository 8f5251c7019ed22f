/*
 * Returns the ArticleDetailsFragment held by an ArticleDetailsFragmentModule; the module keeps it
 * in a final field, so each get() gives back that one fragment.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.view.ArticleDetailsFragment;

public final class ArticleDetailsFragmentFactory implements Factory<ArticleDetailsFragment> {
  private final ArticleDetailsFragmentModule module;

  public ArticleDetailsFragmentFactory(ArticleDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsFragment get() {
    // Throws a NullPointerException with this message when the module was constructed with a null
    // fragment.
    return Preconditions.checkNotNull(
       module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleDetailsFragment> create(ArticleDetailsFragmentModule module) {
    return new ArticleDetailsFragmentFactory(module);
  }
}
