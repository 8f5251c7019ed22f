/*
 * Each test signs in through SettingsFlow, takes the second plan from getUserPlans, and starts
 * ICICIActivity with it, waiting until its WebView has loaded a URL. The first test feeds the
 * screen's WebViewClient a resource load of an icicisuccess.php URL and expects a finish with
 * result code 123 and a success status. The second presses back, confirms PaymentDeclineDialog
 * with yes, and expects a cancel status.
 */
package com.th.briefcase.ui.icici;

import android.content.Intent;
import android.webkit.WebView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.ui.icici.view.ICICIActivity;
import com.th.briefcase.ui.icici.view.PaymentDeclineDialog;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static com.th.briefcase.ui.settings.SettingsFlow.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ICICI payment screen, started by intent with a plan, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ICICIActivityTest {

    @Before
    public void setUp() {
        // Starting the backend before each test is needed because open() fetches plans from it.
        TestBackend.start();
    }

    private static ICICIActivity open() throws Exception {
        signIn("icici", false);
        // Index 1 needs the backend to return at least two plans; the plan goes in under the
        // ICICI_SCREEN_PLAN_KEY extra.
        UserPlan plan = ApiClient.getService().getUserPlans(null).blockingGet().getResponse().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ICICIActivity.class);
        intent.putExtra("ICICI_SCREEN_PLAN_KEY", plan);
        ICICIActivity screen = Robolectric.buildActivity(ICICIActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.activity_icici_payment);
        // The page load is asynchronous, so await polls until the shadow WebView reports a last
        // loaded URL before the test drives it.
        await("the payment page", () -> shadowOf(page).getLastLoadedUrl() != null);
        return screen;
    }

    @Test
    public void paymentPageEndsWithItsResult() throws Exception {
        ICICIActivity screen = open();
        WebView page = screen.findViewById(R.id.activity_icici_payment);
        // Only a URL is handed to the client, as the WebView would pass it when the success page
        // requests a resource, so the result is decided from that URL alone.
        shadowOf(page).getWebViewClient().onLoadResource(page, "https://pay.example/briefcase/icicisuccess.php?order_id=1");
        // Idling the main looper for 200 ms runs any delayed result handling before finishing and
        // the result are checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(screen.isFinishing());
        assertEquals(123, shadowOf(screen).getResultCode());
        assertEquals(AppConstants.IciciTransactionStatus.ICICI_TRANSACTION_STATUS_SUCCESS.name(),
                shadowOf(screen).getResultIntent().getStringExtra("TRANSACTION_STATUS"));
    }

    @Test
    public void backBeforeTheResultAsksToDecline() throws Exception {
        ICICIActivity screen = open();
        // Back before any result shows PaymentDeclineDialog instead of finishing; idle() lets the
        // fragment commit so the tag lookup finds it.
        screen.onBackPressed();
        idle();
        PaymentDeclineDialog dialog = (PaymentDeclineDialog) screen.getSupportFragmentManager().findFragmentByTag("PaymentDeclineDialog");
        assertNotNull(dialog);
        // Yes in the dialog finishes the screen with the cancel status; idle() runs the posted
        // click work first.
        dialog.getView().findViewById(R.id.yes_button).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(AppConstants.IciciTransactionStatus.ICICI_TRANSACTION_STATUS_CANCEL.name(),
                shadowOf(screen).getResultIntent().getStringExtra("TRANSACTION_STATUS"));
    }
}
