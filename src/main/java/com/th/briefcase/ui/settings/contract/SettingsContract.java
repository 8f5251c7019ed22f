/*
 * Declares the callbacks a settings presenter drives. View2 takes plan lists, progress, messages
 * and failure signals. PlansView adds a plan list to what UserStore provides. Presenter offers
 * user loading, purchase updating and user refresh.
 */
package com.th.briefcase.ui.settings.contract;

import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.subscription.model.UserPlan;

import java.util.ArrayList;

public class SettingsContract extends BaseContract {
    public interface View2 extends BaseView {
        void showPlans(ArrayList<UserPlan> userPlans);

        void hidePlanProgress();

        void showMessage(String message);

        void refreshUser();

        void showSessionExpired();

        void showPaymentFail();

        void showPlanProgress();
    }

    public interface PlansView extends UserStore {
        void showPlans(ArrayList<UserPlan> userPlans);
    }

    public interface Presenter extends Sendable {
        void getUser();

        /**
         * SettingsPresenter treats this boolean as a forced retry: true skips any remaining
         * automatic retries and ends a failure in showPaymentFail.
         */
        void updatePurchase(PurchaseInput purchaseInput, boolean isAnonymousLogin);

        void refreshUser();
    }
}
