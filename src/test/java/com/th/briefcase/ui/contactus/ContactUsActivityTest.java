/*
 * Checks that ContactUsActivity and SubscriptionCancelActivity each load HTML into their WebView
 * through loadDataWithBaseURL, by reading the last such call from the Robolectric shadow and
 * matching the page heading.
 */
package com.th.briefcase.ui.contactus;

import android.webkit.WebView;

import com.th.briefcase.R;
import com.th.briefcase.ui.subscription_cancel.SubscriptionCancelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two pages read from the app's assets: contact us and the cancellation policy.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void pagesShowTheirAssets() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        WebView contactPage = contact.findViewById(R.id.contact_us_web_view);
        // The shadow records only loadDataWithBaseURL calls; a page loaded another way would leave
        // no record, and this line would throw.
        assertTrue(shadowOf(contactPage).getLastLoadDataWithBaseURL().data.contains("<h3>Contact us</h3>"));

        SubscriptionCancelActivity cancel = Robolectric.buildActivity(SubscriptionCancelActivity.class).setup().get();
        WebView cancelPage = cancel.findViewById(R.id.subs_cancel_web_view);
        assertTrue(shadowOf(cancelPage).getLastLoadDataWithBaseURL().data.contains("<h3>Cancellation policy</h3>"));
    }
}
