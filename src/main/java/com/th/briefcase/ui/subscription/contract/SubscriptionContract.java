/*
 * Defines the subscription screen's roles. The view shows plans, messages and retry prompts, and
 * hears refresh and unauthorised outcomes. The user store also keeps the plan list. The presenter
 * loads plans, refreshes the user and validates purchases.
 */
package com.th.briefcase.ui.subscription.contract;

import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.subscription.model.UserPlan;

import java.util.ArrayList;

public class SubscriptionContract extends BaseContract {
    public interface SubscriptionView extends BaseView {
        void showPlans(ArrayList<UserPlan> plans);

        void showMessage(String message);

        void onUserRefreshed();

        void showRetryPrompt();

        void onUnauthorised();
    }

    public interface PlansView extends UserStore {
        void setPlans(ArrayList<UserPlan> plans);
    }

    public interface Presenter extends Sendable {
        void refreshUser();

        void validatePurchase(PurchaseInput purchaseInput, boolean isValidation);

        void loadPlans();
    }

}
