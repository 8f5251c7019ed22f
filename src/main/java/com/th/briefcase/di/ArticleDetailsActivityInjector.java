/*
 * Injects dependencies into the article details activity; obtained through
 * plus(ArticleDetailsModule).
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.article.view.ArticleDetailsActivity;

public interface ArticleDetailsActivityInjector {

    ArticleDetailsActivity inject(ArticleDetailsActivity articleDetailsActivity);
}
