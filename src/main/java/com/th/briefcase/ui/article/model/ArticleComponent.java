/*
 * Adds no members, so UserSessionStore alone provides the ArticleContract Model2.
 */
package com.th.briefcase.ui.article.model;

import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.base.model.UserSessionStore;

public class ArticleComponent extends UserSessionStore implements ArticleContract.Model2{
}
