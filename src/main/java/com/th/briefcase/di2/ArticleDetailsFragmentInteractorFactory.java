/*
 * Supplies the ArticleDetailsContract.Model2 for the article details fragment. Each get() asks the
 * module again, and the module builds a fresh ArticleViewModule, so two calls never share a model.
 */
package com.th.briefcase.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.th.briefcase.ui.article.contract.ArticleDetailsContract;

public final class ArticleDetailsFragmentInteractorFactory implements Factory<ArticleDetailsContract.Model2> {
  private final ArticleDetailsFragmentModule module;

  public ArticleDetailsFragmentInteractorFactory(ArticleDetailsFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailsContract.Model2 get() {
    // createInteractor returns the result of new, which is never null, so this check always
    // passes.
    return Preconditions.checkNotNull(
           module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleDetailsContract.Model2> create(ArticleDetailsFragmentModule module) {
    return new ArticleDetailsFragmentInteractorFactory(module);
  }
}
