/*
 * Injects dependencies into the article details fragment; obtained through
 * plus(ArticleDetailsFragmentModule).
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.article.view.ArticleDetailsFragment;

public interface ArticleDetailsFragmentInjector {

    ArticleDetailsFragment inject(ArticleDetailsFragment articleDetailsFragment);
}
