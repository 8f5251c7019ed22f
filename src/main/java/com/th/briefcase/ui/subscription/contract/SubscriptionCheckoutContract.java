/*
 * Declares empty checkout view, user-store and presenter roles, each only extending the matching
 * BaseContract interface.
 */
package com.th.briefcase.ui.subscription.contract;

import com.th.briefcase.ui.base.b.BaseContract;

public class SubscriptionCheckoutContract extends BaseContract {
    public interface CheckoutView extends BaseView {
    }

    public interface CheckoutUserStore extends UserStore {
    }

    public interface CheckoutPresenter extends Sendable {
    }
}
