package com.th.briefcase.ui.subscription.model;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.subscription.contract.ContractAliases;

/**
 * Adds no members. It only puts UserSessionStore behind the PlansViewAlias contract.
 */
public class SubscriptionModel extends UserSessionStore implements ContractAliases.PlansViewAlias {
}
