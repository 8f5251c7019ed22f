/*
 * Adds no members, so UserSessionStore alone provides the ArticleDetailsContract Model2 role.
 */
package com.th.briefcase.ui.article.model;

import com.th.briefcase.ui.article.contract.ArticleDetailsContract;
import com.th.briefcase.ui.base.model.UserSessionStore;

public class ArticleViewModule extends UserSessionStore implements ArticleDetailsContract.Model2 {
}
