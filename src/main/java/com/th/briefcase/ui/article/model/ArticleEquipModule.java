/*
 * Adds no members, so UserSessionStore alone provides the PollContract Model2.
 */
package com.th.briefcase.ui.article.model;

import com.th.briefcase.ui.article.contract.PollContract;
import com.th.briefcase.ui.base.model.UserSessionStore;

public class ArticleEquipModule extends UserSessionStore implements PollContract.Model2 {
}
