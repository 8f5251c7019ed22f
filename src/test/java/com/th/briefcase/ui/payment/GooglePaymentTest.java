/*
 * Exercises buying a plan from SettingsActivity with the test backend started before each test.
 * openSettings builds the activity and runs the main looper until the first plan row has a view
 * holder, and tapFirstPlan clicks that row. shownDialog flushes pending fragment transactions
 * before looking up the payment dialog by its tag. Depending on the session, the tap leads to
 * sign-in, to RenewInfoDialog or to GooglePaymentDialog. Purchases are fed straight into the
 * dialog's onPurchasesUpdated, and BackendServer.acceptPurchase decides which tokens the backend
 * validates.
 */
package com.th.briefcase.ui.payment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.service.PlayStorePurchaseUpdateService;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.settings.view.PaymentFailActivity;
import com.th.briefcase.ui.settings.view.RenewInfoDialog;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.BackendServer;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static com.th.briefcase.ui.settings.SettingsFlow.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a plan from the settings screen: sign-in first, another platform's auto-renewal, the
 * Google payment dialog over the billing stand-in (unpaid), and a purchase the test itself reports
 * as Play would, validated with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePaymentTest {

    /**
     * The tag the settings screen uses for GooglePaymentDialog; if the two differ, every
     * shownDialog lookup returns null.
     */
    private static final String TAG = "CLASS_TAG_GOOGLE_PAYMENT_DIALOG";

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static SettingsActivity openSettings(Intent intent) throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        RecyclerView plans = settings.findViewById(R.id.selectPlanList);
        // Plans load from the backend asynchronously, and tapping before position 0 has a view
        // holder would dereference a null holder in tapFirstPlan.
        await("plans", () -> plans.getAdapter() != null && plans.findViewHolderForAdapterPosition(0) != null);
        return settings;
    }

    private static void tapFirstPlan(SettingsActivity settings) {
        RecyclerView plans = settings.findViewById(R.id.selectPlanList);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static GooglePaymentDialog shownDialog(SettingsActivity settings) {
        FragmentManager fm = settings.getSupportFragmentManager();
        // Without executing pending transactions, a dialog shown moments ago could not yet be
        // found by tag.
        fm.executePendingTransactions();
        return (GooglePaymentDialog) fm.findFragmentByTag(TAG);
    }

    /** What Play reports after a paid subscription (the first plan's product id). */
    private static Purchase purchase(String token) throws Exception {
        // The JSON names the quarterly product with purchase state 0 and auto-renewing on. The
        // token comes from the caller, so each test decides whether the backend accepts it. The
        // signature is a fixed string.
        return new Purchase("{\"orderId\":\"GPA.3301\",\"packageName\":\"com.th.briefcase\",\"productId\":\"briefcase.quarterly\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true}", "signature");
    }

    @Test
    public void signedOutTapSignsInFirstAndComesBackToThePayment() throws Exception {
        // With a null intent and no signed-in user, the tap must start LoginActivity with a
        // pending intent whose back target is PAYMENT, and it must not show the payment dialog.
        SettingsActivity settings = openSettings(null);
        tapFirstPlan(settings);
        Intent login = awaitStarted(LoginActivity.class);
        GetAccessPendingIntent pending = login.getParcelableExtra("GET_ACCESS_PENDING_INTENT_KEY");
        assertEquals(AppConstants.BackTarget.PAYMENT, pending.getLoginMoveType());
        assertNull(shownDialog(settings));

        // After sign-in, settings is rebuilt with that same pending intent, and the rebuilt screen
        // must open the payment dialog without another tap.
        signIn("back", false);
        Intent back = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        back.putExtra("GET_ACCESS_PENDING_INTENT_KEY", pending);
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, back).setup().get();
        // Task by task, since the billing stand-in closes the dialog within the same idle.
        for (int i = 0; i < 100 && shownDialog(again) == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(shownDialog(again));
    }

    @Test
    public void autoRenewalOnAnotherPlatformShowsTheRenewInfo() throws Exception {
        // The session is saved locally from JSON instead of through sign-in: an active plan that
        // auto-renews on iOS, with an access token the backend will not recognise.
        User user = new Gson().fromJson("{\"email\":\"ios@example.com\",\"plan_status\":\"active\","
                + "\"is_auto_renewable\":true,\"auto_renew_platform\":\"iOS\"}", User.class);
        user.setAccessToken("not-known-to-the-backend");
        BriefcaseUtils.saveUserSession(user);
        AppPreferences.updateUserCallTime();
        SettingsActivity settings = openSettings(null);
        tapFirstPlan(settings);
        settings.getSupportFragmentManager().executePendingTransactions();
        // Because the renewal belongs to another platform, the tap must show RenewInfoDialog and
        // never the Google payment dialog.
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("RenewInfoDialog") instanceof RenewInfoDialog);
        assertNull(shownDialog(settings));
    }

    @Test
    public void unpaidPaymentDialogClosesWithoutAPlan() throws Exception {
        signIn("unpaid", false);
        SettingsActivity settings = openSettings(null);
        tapFirstPlan(settings);
        assertNotNull(shownDialog(settings));
        // No purchase is reported here, so the dialog closes without one. Afterwards there must be
        // no subscription, no purchase kept for sync and no activity started.
        await("the payment dialog to close", () -> shownDialog(settings) == null);
        assertFalse(BriefcaseUtils.isSubscribed());
        assertNull(AppPreferences.getPurchasePlanUpdate());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void reportedPurchaseIsValidatedAndEndsOnTheCheckout() throws Exception {
        signIn("buyer", false);
        // The token is accepted before the purchase is reported, so validation can succeed without
        // retries.
        BackendServer.acceptPurchase("token-paid");
        SettingsActivity settings = openSettings(null);
        tapFirstPlan(settings);
        // Reports the purchase through the dialog's billing callback with response OK, as Play
        // would after a paid subscription.
        shownDialog(settings).onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase("token-paid")));

        // The checkout intent carries a Transaction whose order id comes from the purchase JSON,
        // and the token becomes the last successful purchase.
        Intent checkout = awaitStarted(SubscriptionCheckoutActivity.class);
        Transaction transaction = checkout.getParcelableExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY");
        assertEquals("GPA.3301", transaction.getOrderId());
        assertTrue(BriefcaseUtils.isSubscribed());
        assertEquals("token-paid", AppPreferences.getLastSuccessPurchase().getPurchaseToken());
    }

    @Test
    public void unconfirmedPurchaseIsKeptForTheSyncServiceAndEndsOnThePaymentFailScreen() throws Exception {
        signIn("unconfirmed", false);
        SettingsActivity settings = openSettings(null);
        tapFirstPlan(settings);
        // token-unknown is never accepted at this point, so validation fails. Its retries are
        // delayed posts that only run while await advances the looper clock, and after they end
        // the purchase input is kept in preferences.
        shownDialog(settings).onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase("token-unknown")));

        await("the retries to end", () -> AppPreferences.getPurchasePlanUpdate() != null);
        PurchaseInput pending = AppPreferences.getPurchasePlanUpdate();
        assertEquals("token-unknown", pending.getPurchaseToken());
        assertFalse(BriefcaseUtils.isSubscribed());
        // The snackbar's action must open PaymentFailActivity.
        settings.findViewById(R.id.snackbar_action).performClick();
        awaitStarted(PaymentFailActivity.class);

        // Once the store's payment reaches the backend, the sync service confirms the kept purchase.
        BackendServer.acceptPurchase("token-unknown");
        // After the backend accepts the kept token, one start of the sync service with start id 1
        // must subscribe the user and clear the kept purchase.
        Robolectric.buildService(PlayStorePurchaseUpdateService.class).create().startCommand(0, 1);
        await("the sync service", BriefcaseUtils::isSubscribed);
        assertNull(AppPreferences.getPurchasePlanUpdate());
    }
}
