/*
 * Adapts BillingHelper's inventory-query callback to GooglePaymentDialog by passing the result and
 * inventory unchanged to onInventoryReceived; each dialog creates one as its inventoryListener
 * field.
 */
package com.th.briefcase.ui.payment;

import com.th.briefcase.billing.BillingHelper;
import com.th.briefcase.billing.BillingHelperResult;
import com.th.briefcase.billing.Inventory;

//Mark:- Listeners
final class InventoryListener implements BillingHelper.OnInventoryQueryFinishedListener {

    private final GooglePaymentDialog dialog;

    InventoryListener(GooglePaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onQueryInventoryFinished(BillingHelperResult result, Inventory inventory) {
        dialog.onInventoryReceived(result, inventory);
    }

}
