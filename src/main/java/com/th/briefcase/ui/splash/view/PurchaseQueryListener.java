/*
 * Billing-library callback for the subscription purchase history query started in
 * SplashActivity.showAppVersion. It carries the Gson that skips final, transient and static fields
 * and the last stored successful purchase, and hands both to handlePurchaseUpdate with the
 * response code and purchase list.
 */
package com.th.briefcase.ui.splash.view;

import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.google.gson.Gson;
import com.th.briefcase.io.input.PurchaseInput;

import java.util.List;

final class PurchaseQueryListener
        implements PurchaseHistoryResponseListener {
    private final SplashActivity activity;
    private final Gson gson;
    private final PurchaseInput lastSuccessPurchase;

    PurchaseQueryListener(SplashActivity activity, Gson gson, PurchaseInput lastSuccessPurchase) {
        this.activity = activity;
        this.gson = gson;
        this.lastSuccessPurchase = lastSuccessPurchase;
    }

    @Override
    public void onPurchaseHistoryResponse(int responseCode, List purchaseList) {
        activity.handlePurchaseUpdate(gson, lastSuccessPurchase, responseCode, purchaseList);
    }
}
