/*
 * Adds nothing of its own: UserSessionStore behavior alone serves as the EquipContract Model2.
 */
package com.th.briefcase.ui.article.model;

import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.base.model.UserSessionStore;

public class ArticleNavigationModule extends UserSessionStore implements EquipContract.Model2 {
}
