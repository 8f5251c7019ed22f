/*
 * Supplies ArticleContract.Model2 for the article details activity. Every get() goes through
 * ArticleDetailsModule.createInteractor, which returns a new ArticleComponent, so no instance is
 * shared between calls.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.ArticleContract;

public final class ArticleDetailsInteractorFactory implements Factory<ArticleContract.Model2> {
  private final ArticleDetailsModule module;

  public ArticleDetailsInteractorFactory(ArticleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleContract.Model2 get() {
    // The module's value comes from new, which never yields null, so this check always passes.
    return Preconditions.checkNotNull(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleContract.Model2> create(ArticleDetailsModule module) {
    return new ArticleDetailsInteractorFactory(module);
  }
}
