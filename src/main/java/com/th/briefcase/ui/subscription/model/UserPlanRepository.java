/*
 * Replaces the stored plans. setPlans deletes every UserPlan row and then saves each plan it is
 * given, so null or empty input leaves the table empty.
 */
package com.th.briefcase.ui.subscription.model;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.subscription.contract.SubscriptionContract;

import java.util.ArrayList;

public class UserPlanRepository extends UserSessionStore implements SubscriptionContract.PlansView {

    @Override
    public void setPlans(ArrayList<UserPlan> plans) {
        UserPlan.deleteAll();
        if (plans != null && plans.size() > 0) {
            for (UserPlan plan : plans) {
                plan.save();
            }
        }
    }
}
