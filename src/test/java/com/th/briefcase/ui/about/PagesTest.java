/*
 * Opens each of the three page activities and waits until its WebView has been given HTML
 * containing the expected heading, which the activity gets from the backend. Each await finishes
 * before the next activity is built, so the pages load one at a time.
 */
package com.th.briefcase.ui.about;

import android.webkit.WebView;

import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.about.view.AboutUsActivity;
import com.th.briefcase.ui.privacypolicy.view.PrivacyPolicyActivity;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.th.briefcase.ui.settings.SettingsFlow.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * About, privacy policy and terms: pages served by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Sets the base URL before any activity is built, since the activities request their pages on
     * setup.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static void awaitPage(WebView page, String heading) throws Exception {
        ShadowWebView shadow = shadowOf(page);
        // Checks for null first because no loadDataWithBaseURL call is recorded until the backend
        // has answered.
        await(heading, () -> shadow.getLastLoadDataWithBaseURL() != null
                && shadow.getLastLoadDataWithBaseURL().data.contains(heading));
    }

    @Test
    public void pagesComeFromTheBackend() throws Exception {
        awaitPage(Robolectric.buildActivity(AboutUsActivity.class).setup().get().findViewById(R.id.about_us_web_view),
                "<h2>About Us</h2>");
        awaitPage(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(R.id.policy_web_view),
                "<h2>Privacy Policy</h2>");
        awaitPage(Robolectric.buildActivity(TermsConditionsActivity.class).setup().get().findViewById(R.id.terms_web_view),
                "<h2>Terms and Conditions</h2>");
    }
}
