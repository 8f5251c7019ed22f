/*
 * Builds PayTmActivity for a signed-in user and hands it a transaction response bundle, checking
 * that a reported success the backend cannot verify ends in the failure alert.
 */
package com.th.briefcase.ui.paytm;

import android.os.Bundle;
import android.widget.TextView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static com.th.briefcase.ui.settings.SettingsFlow.signIn;
import static org.junit.Assert.assertEquals;

/**
 * The PayTM screen, started by intent; its transaction callbacks as the SDK calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTmActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void successTheBackendCannotVerifyShowsTheFailureAlert() throws Exception {
        signIn("paytm", false);
        PayTmActivity screen = Robolectric.buildActivity(PayTmActivity.class).setup().get();
        // The bundle uses the keys STATUS, ORDERID, TXNID and TXNAMOUNT, and the status claims
        // success for ORDER-1.
        Bundle response = new Bundle();
        response.putString("STATUS", "TXN_SUCCESS");
        response.putString("ORDERID", "ORDER-1");
        response.putString("TXNID", "TXN-1");
        response.putString("TXNAMOUNT", "199.00");
        screen.a(response);

        // The alert is added only after the backend answers, so await runs the looper until
        // MessageAlert exists, and its message must then be the transaction-failed string.
        await("the failure alert", () -> screen.getSupportFragmentManager().findFragmentByTag("MessageAlert") != null);
        MessageAlert alert = (MessageAlert) screen.getSupportFragmentManager().findFragmentByTag("MessageAlert");
        assertEquals(screen.getString(R.string.transaction_failed),
                ((TextView) alert.getView().findViewById(R.id.alert_message)).getText().toString());
    }
}
