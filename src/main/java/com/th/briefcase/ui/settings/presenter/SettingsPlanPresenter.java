/*
 * Replaces the stored plans with the list it receives. showPlans deletes every saved UserPlan
 * first and then saves each new one, so a null or empty list leaves no plans stored.
 */
package com.th.briefcase.ui.settings.presenter;

import com.th.briefcase.ui.base.model.UserSessionStore;
import com.th.briefcase.ui.settings.contract.SettingsContract;
import com.th.briefcase.ui.subscription.model.UserPlan;

import java.util.ArrayList;

public class SettingsPlanPresenter extends UserSessionStore implements SettingsContract.PlansView {


    @Override
    public void showPlans(ArrayList<UserPlan> plans) {
        UserPlan.deleteAll();

        if (plans != null && plans.size() > 0) {
            for (UserPlan plan : plans) {
                plan.save();
            }
        }
    }

}
