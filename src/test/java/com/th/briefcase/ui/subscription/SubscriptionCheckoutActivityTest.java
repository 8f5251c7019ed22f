/*
 * Builds the checkout confirmation straight from an intent that carries a Transaction for a
 * signed-in subscriber. It checks that the order id, plan, expiry and invoice e-mail come from
 * that Transaction and its user. It then taps start reading and expects a result code, a finish
 * and a started day-data service.
 */
package com.th.briefcase.ui.subscription;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.service.CurrentDateDataLoadService;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.settings.SettingsFlow;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.th.briefcase.ui.settings.SettingsFlow.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout confirmation shown after a validated purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckoutActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static String text(SubscriptionCheckoutActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndStartReadingReturns() {
        User user = signIn("checkout", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionCheckoutActivity.class);
        // This extra is the screen's only input: the order id is given here, and plan, expiry and
        // e-mail are read from the user passed with it.
        intent.putExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY", new Transaction(user, "GPA.1234"));
        SubscriptionCheckoutActivity screen = Robolectric.buildActivity(SubscriptionCheckoutActivity.class, intent).setup().get();

        assertEquals("GPA.1234", text(screen, R.id.subscription_order_id_value));
        assertEquals("Quarterly", text(screen, R.id.current_plan_value));
        // The expiry is compared with the user's own subscription_expiry value, so the screen must
        // print it unchanged.
        assertEquals(user.getSubscriptionExpiry().getValue(), text(screen, R.id.subscription_expiry_value));
        assertTrue(text(screen, R.id.invoice_mail_desc).endsWith(user.getEmail()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.order_id_layout).getVisibility());

        screen.findViewById(R.id.start_reading_button).performClick();
        // The screen must set this result code for its caller and finish.
        // SettingsFlow.startedService then confirms that the current day's data load was started
        // on the way out.
        assertEquals(101, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertTrue(SettingsFlow.startedService(CurrentDateDataLoadService.class));
    }
}
