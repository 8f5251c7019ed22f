package com.th.briefcase.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item owned on Play, read from the purchase JSON that Play reports.
 */
public class InventoryItem {

    private final String sku;
    private final int purchaseState;
    private final boolean autoRenewing;

    public InventoryItem(String originalJson) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        sku = json.optString("productId");
        purchaseState = json.optInt("purchaseState");
        autoRenewing = json.optBoolean("autoRenewing");
    }

    public String getSku() {
        return sku;
    }

    /**
     * A subscription is active while it is purchased (state 0) and still renewing.
     */
    public boolean isActive() {
        return purchaseState == 0 && autoRenewing;
    }
}
