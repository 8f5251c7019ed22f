/*
 * Wraps one BillingClient that connects once and then reads the account's subscription purchase
 * history into an Inventory keyed by product id. Three flags, setupDone, disposed and
 * asyncInProgress, are shared by the public methods and the asynchronous callbacks that the client
 * calls later. Each callback checks disposed before telling its listener. startSetup's callback
 * sets setupDone, which queryInventory requires, and queryInventory holds asyncInProgress from its
 * request until the matching response.
 */
package com.th.briefcase.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;

import java.util.List;

/**
 * Connects to Play billing and reads the subscriptions the account owns. Setup must finish before
 * the inventory can be queried, and only one inventory query runs at a time. Results arrive on the
 * main thread; none arrive after dispose.
 */
public class BillingHelper {

    /**
     * Gets the setup response code together with a message chosen by whether that code was OK.
     */
    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingHelperResult result);
    }

    /**
     * The inventory passed here is never null: it is empty on errors, or holds the items parsed
     * before bad purchase data.
     */
    public interface OnInventoryQueryFinishedListener {
        void onQueryInventoryFinished(BillingHelperResult result, Inventory inventory);
    }

    /**
     * Thrown only when a query is already running, as distinct from the IllegalStateException
     * thrown for calls made before setup.
     */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    private final Context context;
    /**
     * Null until startSetup and again after dispose.
     */
    private BillingClient billingClient;
    /**
     * Set only by the setup callback; a disconnect or dispose clears it, which lets startSetup
     * build a new client.
     */
    private boolean setupDone = false;
    /**
     * Once true it stays true, so no later callback reaches a listener.
     */
    private boolean disposed = false;
    /**
     * True from queryInventory's request until its response callback.
     */
    private boolean asyncInProgress = false;

    /**
     * The public key would verify purchase signatures; this helper reads owned items only.
     */
    public BillingHelper(Context context, String base64PublicKey) {
        // Holds the application context, so the client does not keep the caller's context alive.
        this.context = context.getApplicationContext();
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        // After a failed setup or a disconnect, setupDone is false and a new client may be built.
        if (setupDone) {
            throw new IllegalStateException("Billing helper is already set up.");
        }
        // Purchases are handled by the payment screen's own client; this one only reads.
        billingClient = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            }
        }).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (disposed) {
                    return;
                }
                // Any code other than OK leaves setup undone and picks the unavailable message.
                setupDone = responseCode == BillingClient.BillingResponse.OK;
                listener.onSetupFinished(new BillingHelperResult(responseCode,
                        setupDone ? "Setup successful." : "Billing service unavailable on device."));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag changes: no listener is called and no reconnect starts, so
                // queryInventory throws until a new setup succeeds.
                setupDone = false;
            }
        });
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public void queryInventory(final OnInventoryQueryFinishedListener listener) throws BillingException {
        if (disposed || !setupDone) {
            throw new IllegalStateException("Billing helper is not set up.");
        }
        if (asyncInProgress) {
            throw new BillingException("Another inventory query is in progress.");
        }
        // Set before the request, so any call made before the response arrives throws
        // BillingException.
        asyncInProgress = true;
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                // Cleared before the disposed check, so the flag never stays set.
                asyncInProgress = false;
                if (disposed) {
                    return;
                }
                // Created first, so every outcome below passes a non-null inventory.
                Inventory inventory = new Inventory();
                if (responseCode != BillingClient.BillingResponse.OK) {
                    listener.onQueryInventoryFinished(new BillingHelperResult(responseCode, "Error refreshing inventory."), inventory);
                    return;
                }
                try {
                    // A null list with an OK code gives an empty inventory and a success result.
                    if (purchasesList != null) {
                        for (Purchase purchase : purchasesList) {
                            // Items share a map keyed by productId, so a later purchase of the
                            // same product replaces an earlier one.
                            inventory.addItem(new InventoryItem(purchase.getOriginalJson()));
                        }
                    }
                } catch (JSONException e) {
                    listener.onQueryInventoryFinished(new BillingHelperResult(BillingClient.BillingResponse.ERROR, "Bad purchase data."), inventory);
                    return;
                }
                listener.onQueryInventoryFinished(new BillingHelperResult(BillingClient.BillingResponse.OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Only the flags and the reference change here. A callback that is already pending finds
     * disposed set and returns without calling its listener.
     */
    public void dispose() {
        disposed = true;
        setupDone = false;
        billingClient = null;
    }
}
