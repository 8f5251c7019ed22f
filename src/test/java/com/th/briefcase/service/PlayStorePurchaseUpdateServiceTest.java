/*
 * Signs in a reader without a plan, stores a pending Play purchase in AppPreferences and runs
 * PlayStorePurchaseUpdateService until it stops itself. The backend grants the plan only for
 * tokens registered through acceptPurchase, so the token passed to sync decides the outcome. An
 * accepted token clears the pending purchase, records the last success and stores the returned
 * user with its plan. An unknown token leaves the purchase pending, grants no plan and has the
 * service start itself again.
 */
package com.th.briefcase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.io.input.PurchaseInput;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;

/**
 * Pending purchase sync: a stored Play purchase is sent to the backend; its answer becomes the
 * stored user and plan.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStorePurchaseUpdateServiceTest {

    /**
     * Set anew before every test; signIn appends nanoTime to the prefix, so each test has its own
     * account and email.
     */
    private User user;
    private String email;

    @Before
    public void signedInWithoutPlan() {
        user = TestBackend.signIn("buyer", false);
        email = user.getEmail();
        assertFalse(BriefcaseUtils.isSubscribed());
    }

    private PlayStorePurchaseUpdateService sync(String purchaseToken) throws InterruptedException {
        // Only the token differs between tests, and it is what the backend compares with the
        // tokens given to acceptPurchase.
        AppPreferences.setPurchasePlan(new Gson().fromJson("{\"orderId\":\"GPA.1\",\"productId\":\"briefcase.quarterly\","
                + "\"purchaseToken\":\"" + purchaseToken + "\",\"purchaseState\":0}", PurchaseInput.class));
        ServiceController<PlayStorePurchaseUpdateService> controller =
                Robolectric.buildService(PlayStorePurchaseUpdateService.class).create().startCommand(0, 1);
        // Polls at most 100 rounds of 50 ms, about five seconds, idling the main looper each
        // round; on timeout it still returns and the assertions report the failure.
        for (int i = 0; i < 100 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    @Test
    public void paidPurchaseIsSyncedAndItsPlanStored() throws Exception {
        BackendServer.acceptPurchase("token-" + email);
        sync("token-" + email);

        assertEquals(null, AppPreferences.getPurchasePlanUpdate());
        assertNotNull(AppPreferences.getLastSuccessPurchase());
        assertTrue(BriefcaseUtils.isSubscribed());
        User stored = User.getCurrentUser();
        assertEquals("Quarterly", stored.getPlan().getName());
        // The uid that signIn set as the access token must survive the stored user being replaced
        // by the backend's answer.
        assertEquals(user.getAccessToken(), stored.getAccessToken());
    }

    @Test
    public void unpaidPurchaseStaysPendingAndGivesNoPlan() throws Exception {
        PlayStorePurchaseUpdateService service = sync("never-paid-" + email);

        assertNotNull(AppPreferences.getPurchasePlanUpdate());
        assertFalse(BriefcaseUtils.isSubscribed());
        // It tries again.
        assertEquals(PlayStorePurchaseUpdateService.class.getName(),
                shadowOf(service).getNextStartedService().getComponent().getClassName());
    }
}
