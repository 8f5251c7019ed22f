/*
 * Groups the interfaces for the ICICI payment screen. The view loads a payment URL, the presenter
 * starts a payment for a plan, and the callback adds nothing beyond UserStore.
 */
package com.th.briefcase.ui.icici.contract;

import com.th.briefcase.ui.base.b.BaseContract;
import com.th.briefcase.ui.subscription.model.UserPlan;

/**
 * Contract for ICICI Payments
 */

public class ICICIContract extends BaseContract {

    public interface ICICIView extends BaseContract.BaseView {
        void loadPaymentUrl(String url);
    }

    public interface ICICIPresenterContract extends BaseContract.Sendable {
        void makePayment(UserPlan plan);
    }

    public interface ICICICallback extends BaseContract.UserStore {

    }

}
