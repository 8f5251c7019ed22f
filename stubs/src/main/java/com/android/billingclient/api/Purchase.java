// Stand-in for the Play Billing library 1.x com.android.billingclient.api.Purchase: one purchase
// as Play reports it, read from its JSON. The stand-in client never creates one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String originalJson;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    // The purchased product's id (sku).
    public String a() {
        return parsedJson.optString("productId");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
