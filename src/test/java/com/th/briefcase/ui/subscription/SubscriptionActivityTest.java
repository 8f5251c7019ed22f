/*
 * Checks the subscription plans screen for three kinds of user. A new user sees the plan list and
 * the free-trial offer, a lapsed user gets the renew layout and title, and a trial purchase goes
 * through GooglePaymentDialog and ends on the checkout screen. Each test signs in through
 * SettingsFlow, sets server state with BackendServer hooks where needed, and then opens the screen
 * with open(). open() returns only once the plan list has bound its first row.
 */
package com.th.briefcase.ui.subscription;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.payment.GooglePaymentDialog;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.settings.SettingsFlow;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static com.th.briefcase.ui.settings.SettingsFlow.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The subscription plans screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Waits until the list has an adapter and a bound view holder at position 0. Callers therefore
     * see the screen after the plans answer has been shown, not while it is still loading.
     */
    private static SubscriptionActivity open() throws Exception {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView plans = screen.findViewById(R.id.subscription_list);
        await("plans", () -> plans.getAdapter() != null && plans.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    /**
     * Reads the header title, which is expected to switch between the plans label and the renew
     * label.
     */
    private static String title(SubscriptionActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvHeaderCenterTitle)).getText().toString();
    }

    @Test
    public void newUserSeesThePlansAndTheFreeTrialOffer() throws Exception {
        signIn("new", false);
        SubscriptionActivity screen = open();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.subscription_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.get_free_access).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.subscription_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sub_exp_layout).getVisibility());
        assertEquals(screen.getString(R.string.subscription_plans_label), title(screen));
    }

    @Test
    public void expiredUserGetsTheRenewLayout() throws Exception {
        User user = signIn("lapsed", true);
        // expirePlan changes only the server account: it moves the expiry to a day ago, first
        // granting a paid plan if the user had none. refreshSession is therefore needed before the
        // screen reads the stored user.
        BackendServer.expirePlan(user.getEmail());
        SettingsFlow.refreshSession();
        SubscriptionActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sub_exp_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.get_free_access).getVisibility());
        assertEquals(screen.getString(R.string.subscription_renew_label), title(screen));
    }

    @Test
    public void freeTrialPurchaseIsValidatedAndEndsOnTheCheckout() throws Exception {
        signIn("trial", false);
        BackendServer.acceptPurchase("token-trial");
        SubscriptionActivity screen = open();
        TextView freeAccess = screen.findViewById(R.id.get_free_access);
        Spanned text = (Spanned) freeAccess.getText();
        // The free-access text holds a clickable span rather than a click listener, so the test
        // fires the first span directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(freeAccess);
        // The dialog is added by a fragment transaction; running pending transactions lets
        // findFragmentByTag see it straight away.
        screen.getSupportFragmentManager().executePendingTransactions();
        GooglePaymentDialog dialog = (GooglePaymentDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("CLASS_TAG_GOOGLE_PAYMENT_DIALOG");
        // Calls the billing callback directly, in place of the Play purchase screen, with an OK
        // result and a purchase whose token matches the accepted one.
        dialog.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.77\",\"packageName\":\"com.th.briefcase\",\"productId\":\"briefcase.quarterly\","
                        + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-trial\",\"autoRenewing\":true}",
                "signature")));

        Intent checkout = awaitStarted(SubscriptionCheckoutActivity.class);
        assertEquals("GPA.77", ((Transaction) checkout.getParcelableExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY")).getOrderId());
        // The checkout screen is built from the captured intent, so the plan it shows comes from
        // the user that the purchase validation returned.
        SubscriptionCheckoutActivity confirmation = Robolectric.buildActivity(SubscriptionCheckoutActivity.class, checkout).setup().get();
        assertEquals("Quarterly", ((TextView) confirmation.findViewById(R.id.current_plan_value)).getText().toString());
        assertTrue(BriefcaseUtils.isSubscribed());
        // The accepted token is stored as the last successful purchase, the value that
        // SplashActivityTest compares with Play's history.
        assertEquals("token-trial", AppPreferences.getLastSuccessPurchase().getPurchaseToken());
    }
}
