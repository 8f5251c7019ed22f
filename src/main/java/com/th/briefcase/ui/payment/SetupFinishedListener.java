/*
 * Forwards BillingHelper setup completion to GooglePaymentDialog.onSetupFinished, which registers
 * the purchase receiver and queries the inventory only on success.
 */
package com.th.briefcase.ui.payment;

import com.th.briefcase.billing.BillingHelper;
import com.th.briefcase.billing.BillingHelperResult;

final class SetupFinishedListener implements BillingHelper.OnSetupFinishedListener {

    private final GooglePaymentDialog dialog;

    SetupFinishedListener(GooglePaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSetupFinished(BillingHelperResult result) {
        dialog.onSetupFinished(result);
    }

}
