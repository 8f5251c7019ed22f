/*
 * Shows the subscription cancellation policy in a WebView. The HTML is read from a bundled asset
 * and placed after inline CSS that sets the font, link color and image sizing. Link taps load
 * normally inside the WebView, but a tap on either store's subscription-management page also
 * records an analytics event.
 */
package com.th.briefcase.ui.subscription_cancel;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.utils.AnalyticsTracker;

import java.io.InputStream;

public class SubscriptionCancelActivity extends BaseActivity {

  @BindView(R.id.subs_cancel_web_view)
  WebView mSubsCancelWebView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent(R.layout.activity_subscription_cancel);
    setUnbinder(ButterKnife.bind(this));
    setTitleText(getString(R.string.subscription_cancel));

    // The font is loaded from the app's asset folder through a file URL. If reading the asset
    // fails, only these style blocks load and the page appears empty.
    String responseText = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/PTSerifRs_Regular.otf\")}body {font-family: MyFont;font-size: 15px; margin: 0px; padding: 20px;}</style> <style>a{color:#ba1818; text-decoration: none;}</style> <style>img{display: inline;height: auto;max-width: 100%;}</style> <style>iFrame{display: inline; height: auto; max-width: 100%;}</style>" + getAccessPendingIntent();

    mSubsCancelWebView.loadDataWithBaseURL(null, responseText, "text/html; charset=utf-8", "UTF-8", null);
    // Setting the web client to app
    mSubsCancelWebView.setWebViewClient(new WebViewClient(){
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("https://play.google.com/store/account/subscriptions") || url.contains("https://buy.itunes.apple.com/WebObjects/MZFinance.woa/wa/manageSubscriptions")) {
          AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CANCEL_SUBSCRIPTION, AnalyticsTracker.CLICKED, AnalyticsTracker.CANCEL_SUBSCRIPTION_PAGE);
        }//unsubscription click
        // Returning false lets the WebView load every URL itself. The check above only adds
        // tracking and does not block or redirect any navigation.
        return false;
      }
    });
  }

  /**
   * Reads the whole asset into a buffer sized by available() using a single read call. Any
   * exception is printed and an empty string is returned.
   */
  private String getAccessPendingIntent() {
    try {
      InputStream is = getAssets().open("cancellation_policy.html");
      int size = is.available();
      byte[] buffer = new byte[size];
      size = is.read(buffer);
      is.close();
      // The bytes are decoded with the platform default charset.
      String text = new String(buffer);
      text = text.replace("old string","new string");
      return  text;
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
      return "";
    }
  }


}
