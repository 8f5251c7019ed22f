// Stand-in for the Play Billing library 1.x client (com.android.billingclient.api.BillingClient).
// There is no Play Store here: the connection is set up, but nothing is ever bought or owned. A
// billing flow answers BILLING_UNAVAILABLE (also to the purchases listener) and the purchase
// history is empty. Results arrive on the main thread, as with the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
                }
            });
        }
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    // Empty: only a test's own call (setPurchaseHistoryForTest) puts a purchase here.
    private static ArrayList<Purchase> purchaseHistory = new ArrayList<Purchase>();

    public static void setPurchaseHistoryForTest(ArrayList<Purchase> purchases) {
        purchaseHistory = purchases;
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                historyListener.onPurchaseHistoryResponse(BillingResponse.OK, new ArrayList<Purchase>(purchaseHistory));
            }
        });
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
