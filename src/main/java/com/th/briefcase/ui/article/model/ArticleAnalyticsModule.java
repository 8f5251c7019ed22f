/*
 * Adds nothing of its own: UserSessionStore behavior alone serves as the PlotContract Model2.
 */
package com.th.briefcase.ui.article.model;

import com.th.briefcase.ui.article.contract.PlotContract;
import com.th.briefcase.ui.base.model.UserSessionStore;

public class ArticleAnalyticsModule extends UserSessionStore implements PlotContract.Model2 {
}
