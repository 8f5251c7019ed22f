/*
 * Runs a Google Play subscription purchase for a selected plan and hands the confirmed purchase to
 * the hosting activity. onCreate reads the arguments packed by newInstance. onCreateView starts
 * the BillingHelper, whose setup callback registers a purchases-updated receiver and queries the
 * inventory. Each inventory result arrives through InventoryListener, picks any active owned plan
 * as the SKU to replace, builds a BillingClient and connects it through startPurchase, which calls
 * purchasePlan to launch the billing flow. Play answers through onPurchasesUpdated, which parses
 * each purchase and passes it to onPurchaseComplete. onDestroy starts
 * PlayStorePurchaseUpdateService, unregisters the receiver and disposes the helper.
 */
package com.th.briefcase.ui.payment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.th.briefcase.R;
import com.th.briefcase.billing.BillingHelper;
import com.th.briefcase.billing.BillingHelperResult;
import com.th.briefcase.billing.Inventory;
import com.th.briefcase.billing.InventoryItem;
import com.th.briefcase.billing.PurchaseBroadcastReceiver;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.service.PlayStorePurchaseUpdateService;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.dto.PaidUsersOnDevice;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GooglePaymentDialog extends DialogFragment implements PurchasesUpdatedListener, PurchaseBroadcastReceiver.Listener {

    /**
     * Plans from the arguments; onInventoryReceived checks each one against the inventory.
     */
    private ArrayList<UserPlan> planList;
    private BillingHelper iabHelper;
    /**
     * Product id of an active owned plan, used as the old SKU in purchasePlan; an empty value
     * means a plain new subscription.
     */
    private String pendingSku = "";
    /**
     * Built anew on each inventory result with this dialog as its purchases listener; null until
     * the first result.
     */
    private BillingClient billingClient;
    private PurchaseBroadcastReceiver purchaseReceiver;


    //Mark :- Vars
    private boolean setupSucceeded = false;
    /**
     * Compared with pendingSku in purchasePlan, where equal values drop the old-SKU replacement;
     * it is reset to empty after every launch attempt.
     */
    private String consumedSku = "";
    /**
     * When set, the subscription-screen path reports "Free" as the free-trial source instead of
     * the plan name.
     */
    private boolean freePlanClick = false;

    /**
     * Plan to buy; it is set from the arguments and again by purchasePlan, and it is used to
     * auto-launch after connecting.
     */
    UserPlan selectedPlan;

    /**
     * The Bundle keys here must match the ones read in onCreate.
     */
    public static GooglePaymentDialog newInstance(ArrayList<UserPlan> planList, UserPlan selectedPlan, boolean freePlanClick) {
        GooglePaymentDialog frag = new GooglePaymentDialog();
        Bundle args = new Bundle();

        args.putParcelableArrayList("planList", planList);
        args.putParcelable("plan", selectedPlan);
        args.putBoolean("isFreePlanClick", freePlanClick);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onBroadcastReceived() {
        try {
            // A purchases-updated broadcast re-queries the inventory, which rebuilds the client
            // and restarts the purchase for selectedPlan.
            iabHelper.queryInventory(inventoryListener);
        } catch (BillingHelper.BillingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Only an OK code with a non-null list is processed; a cancel or any other code just
        // closes the dialog.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Gson gson = new Gson();
                pendingSku = purchase.a();
                // Maps the purchase's original JSON onto PurchaseInput; entries lacking a product
                // id or a purchase token are skipped.
                PurchaseInput input = gson.fromJson(purchase.getOriginalJson(), PurchaseInput.class);

                if (input != null && !TextUtils.isEmpty(input.getProductId()) && !TextUtils.isEmpty(input.getPurchaseToken())) {

                    if(selectedPlan != null && !TextUtils.isEmpty(selectedPlan.getName())){
                        input.setFreeTrialSource(selectedPlan.getName());
                    }

                    User currentUser = BriefcaseUtils.getCurrentUser();

                    if (currentUser != null && !TextUtils.isEmpty(currentUser.getEmail())) {
                        // Records the signed-in email, login type and current time as a paid user
                        // on this device.
                        PaidUsersOnDevice.save(new PaidUsersOnDevice(currentUser.getEmail(), AppPreferences.getUserSelectedLoginType().name(), BriefcaseUtils.getNowMillis()));
                    }

                    onPurchaseComplete(input);
                    BriefcaseUtils.reportError("Google Payment", "Purchased by user", input);
                }
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            BriefcaseUtils.logMessage("Google Payment", "User cancelled payment dialog");
            dismissAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    public void showPaymentDialog(FragmentManager supportFragment){
        try {
            FragmentTransaction ft = supportFragment.beginTransaction();
            String tag = "CLASS_TAG_GOOGLE_PAYMENT_DIALOG";

            ft.add(this, tag);
            // Allowing state loss lets the dialog be added even after the host has saved its
            // state; any exception is swallowed.
            ft.commitAllowingStateLoss();
        } catch (Exception e) { }
    }


    final void onSetupFinished(BillingHelperResult result) {
        // Runs only when BillingHelper setup succeeded and the helper is still held; onDestroy
        // removes the receiver registered here.
        if (result.isSuccess() && iabHelper != null) {
            purchaseReceiver = new PurchaseBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            getActivity().registerReceiver(purchaseReceiver, intentFilter);

            try {
                iabHelper.queryInventory(inventoryListener);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            BriefcaseUtils.logMessage("Google payment", "Fail in Iab helper setup");
        }
    }

    /**
     * Public so it can be handed to the helper; it forwards query results to onInventoryReceived.
     */
    public BillingHelper.OnInventoryQueryFinishedListener inventoryListener = new InventoryListener(this);

    final void onInventoryReceived(BillingHelperResult result,
                                   Inventory inventory) {

        // A disposed helper (after onDestroy) or a failed query ends here without touching
        // billing.
        if (iabHelper == null)
            return;

        if (result.isFailure())
            return;

        boolean purchasePlanFound = false;
        boolean supported = false;

        if (planList != null) {

            // Later plans override earlier ones: with plans A and B both active, pendingSku ends
            // as B's id.
            for (UserPlan plan : planList) {
                InventoryItem planDetails = inventory.getItem(plan.getProductId());

                if (planDetails != null && planDetails.isActive()) {
                    pendingSku = plan.getProductId();
                    purchasePlanFound = true;
                }

                if (!supported && planDetails != null && isSupported()) {
                    supported = true;
                }

            }

        }

        // Reset so a SKU from an earlier result is never used as the old SKU.
        if (!purchasePlanFound) {
            pendingSku = "";
        }

        // requireNonNull throws if the dialog is no longer attached.
        billingClient = BillingClient.newBuilder(Objects.requireNonNull(getActivity())).setListener(this).build();

        // Always requests auto purchase, so a successful connection launches the flow for
        // selectedPlan.
        startPurchase(true, selectedPlan);
    }

    boolean isSupported() {
        return true;
    }

    /**
     * Saves the paid-user record and passes the input to the host activity's own purchase method.
     */
    public void onPurchaseComplete(PurchaseInput input) {

        User currentUser = BriefcaseUtils.getCurrentUser();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getEmail())) {
            PaidUsersOnDevice.save(new PaidUsersOnDevice(currentUser.getEmail(), AppPreferences.getUserSelectedLoginType().name(), BriefcaseUtils.getNowMillis()));
        }

        try {
            // A host that is not SettingsActivity makes this cast throw, which sends control to
            // the catch block below.
            if ((SettingsActivity) getActivity() != null) {
                dismissAllowingStateLoss();
                ((SettingsActivity) getActivity()).startPurchase(input);
                return;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);

            // Not opened from settings, so the host is expected to be the subscription screen
            if ((SubscriptionActivity) getActivity() != null) {
                this.dismissAllowingStateLoss();

                try {
                    // A null selectedPlan with freePlanClick false makes getName throw; the catch
                    // lets the purchase continue without a source.
                    input.setFreeTrialSource(freePlanClick ? "Free" : selectedPlan.getName());
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }

                ((SubscriptionActivity) getActivity()).purchase(input);
            }
        }
    }

    public void purchasePlan(UserPlan plan) {

        selectedPlan = plan;

        BriefcaseUtils.logMessage("Google Payment", "Clicked on plan: " + plan.getName());

        //when new user click on any plan we have get email and then do payment
        if (User.getCurrentUser() == null) {

            // Marks the buyer as new and sends the plan to LoginActivity inside a
            // GetAccessPendingIntent with the PAYMENT back target, so the purchase can resume
            // after sign-in.
            AppPreferences.setUserType(AppConstants.UserType.NEW.name());
            GetAccessPendingIntent getAccessPendingIntent = new GetAccessPendingIntent(AppConstants.BackTarget.PAYMENT.name(), plan);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
            startActivity(intent);

        }
        //when user is already login then we will directly open dialog of payment
        else {

            // Without a ready helper the dialog closes instead of launching billing.
            if (iabHelper == null) {
                dismissAllowingStateLoss();
                return;
            }

            if (!iabHelper.isSetupDone()) {
                dismissAllowingStateLoss();
                return;
            }

            // Not connected yet: startPurchase reconnects and calls this method again with the
            // same plan once connected.
            if (!setupSucceeded) {
                startPurchase(true, plan);
                return;
            }

            if (!TextUtils.isEmpty(pendingSku) && !pendingSku.equals(consumedSku)) {
                new ArrayList<String>().add(pendingSku);
            }

            try {
                BillingFlowParams flowParams;
                // With a different active SKU the flow replaces it through setOldSku; otherwise a
                // new subscription starts. Both branches use the same proration mode value.
                if (!TextUtils.isEmpty(pendingSku) && !pendingSku.equals(consumedSku)) {
                    flowParams = BillingFlowParams.newBuilder()
                            .setSku(plan.getProductId())
                            .setType(BillingClient.SkuType.SUBS)
                            .setOldSku(pendingSku)
                            .setReplaceSkusProrationMode(3)
                            .build();
                } else {
                    flowParams = BillingFlowParams.newBuilder()
                            .setSku(plan.getProductId())
                            .setType(BillingClient.SkuType.SUBS)
                            .setReplaceSkusProrationMode(3)
                            .build();
                }

                // Launch errors, such as a null client before the first inventory result, are only
                // printed.
                billingClient.launchBillingFlow(getActivity(), flowParams);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            try {
                consumedSku = "";
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

    /**
     * The connection is asynchronous and its results arrive in the listener below; with
     * autoPurchase false it only connects.
     */
    public void startPurchase(boolean autoPurchase, final UserPlan plan) {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    setupSucceeded = true;
                    if (autoPurchase && plan != null)
                        purchasePlan(plan);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection reconnects at once with the same arguments, so autoPurchase
                // can launch the flow again.
                setupSucceeded = false;
                startPurchase(autoPurchase, plan);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            ArrayList<UserPlan> parcelableArrayList = getArguments().getParcelableArrayList("planList");
            if (parcelableArrayList != null) {
                planList = getArguments().getParcelableArrayList("planList");
            }

        }
        if (getArguments() != null) {
            UserPlan plan = getArguments().getParcelable("plan");
            if (plan != null) {
                selectedPlan = getArguments().getParcelable("plan");
            }
        }

        // Defaults to false when the key is absent.
        freePlanClick = getArguments().getBoolean("isFreePlanClick", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_google_payment, container, false);

        try {
            // The second argument is passed to BillingHelper as its key.
            iabHelper = new BillingHelper(Objects.requireNonNull(getActivity()), "YOUR_PLAY_LICENSE_KEY");
            // Setup finishes asynchronously, through SetupFinishedListener into onSetupFinished.
            iabHelper.startSetup(new SetupFinishedListener(this));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (iabHelper != null) {
            try {
                // Queried right away as well as after setup; failures are only printed.
                iabHelper.queryInventory(inventoryListener);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Starts the update service once the dialog goes away, so a stored purchase update gets
        // sent; this is skipped if an instance is already alive.
        if (!PlayStorePurchaseUpdateService.isRunning()) {
            getActivity().startService(new Intent(getActivity().getBaseContext(), PlayStorePurchaseUpdateService.class));
        }

        // Unregistered only when onSetupFinished registered it.
        if (purchaseReceiver != null)
            getActivity().unregisterReceiver(purchaseReceiver);

        if (iabHelper != null) {
            iabHelper.dispose();
            // Nulling the helper makes late inventory callbacks return early in
            // onInventoryReceived.
            iabHelper = null;
        }
    }

}
