/*
 * Persists the plan list that the presenter hands over, replacing whatever plans were stored
 * before.
 */
package com.th.briefcase.ui.splash.model;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.splash.contract.SplashContract;
import com.th.briefcase.ui.subscription.model.UserPlan;

import java.util.ArrayList;

public class PlanSaver extends UserSessionStore implements SplashContract.PlansView {
    @Override
    public void showPlans(ArrayList<UserPlan> plans) {
        // The stored plans are cleared first, so a null or empty list leaves none saved; otherwise
        // each plan is saved in list order.
        UserPlan.deleteAll();
        if(plans!=null && plans.size()>0){
            for(UserPlan plan:plans){
                plan.save();
            }
        }
    }
}
