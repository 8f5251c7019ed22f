/*
 * Payment screen that asks the presenter for an ICICI payment URL and shows it in a
 * JavaScript-enabled WebView. When the WebView loads the success or failure result resource, the
 * screen records the outcome and posts a delayed back press. onBackPressed then returns the order
 * id and a transaction status to the caller. Before any result page loads, the first back press
 * shows PaymentDeclineDialog instead of leaving. The dialog's No button resets that state and its
 * Yes button backs out with a cancel status.
 */
package com.th.briefcase.ui.icici.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.ICICIModule;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.icici.contract.ICICIContract;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AppConstants;

public class ICICIActivity extends BaseActivity implements
        ICICIContract.ICICIView {

    @BindView(R.id.activity_icici_payment)
    WebView mWebView;

    ICICIContract.ICICIPresenterContract presenter;

    /**
     * Static, so every instance shares the order id most recently set by loadPaymentUrl.
     */
    static String orderId = "";

    /**
     * Set once a result resource loads; after that, back presses finish the screen without the
     * decline prompt.
     */
    Boolean resultPageLoaded = Boolean.valueOf(false);

    /**
     * True while the decline prompt has been shown and not answered with No; it turns the returned
     * status into CANCEL.
     */
    Boolean declineShown = Boolean.valueOf(false);

    boolean paymentSuccess = false;

    @Override
    public void loadPaymentUrl(String url) {
        // Backslashes are removed before parsing: "a\/b?order_id=42" becomes "a/b?order_id=42",
        // which gives orderId "42". A URL without order_id gives null.
        url = url.replace("\\", "");
        Uri uri = Uri.parse(url);
        String orderId = uri.getQueryParameter("order_id");
        this.orderId = orderId;
        mWebView.loadUrl(url);
    }

    public void getAccessPendingIntent () {
        // Called when the decline dialog's No button is pressed, so the next back press shows the
        // prompt again.
        declineShown = Boolean.valueOf(false);
    }

    @Override
    public void onBackPressed() {
        // The first back press before a result shows the prompt and marks it shown, so a second
        // back press falls through and finishes.
        if(!resultPageLoaded && !declineShown) {
            PaymentDeclineDialog.newInstance().show(getSupportFragmentManager());
            declineShown = Boolean.valueOf(true);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ICICI_ORDER_ID", orderId);
            // CANCEL takes priority whenever the prompt was shown; otherwise paymentSuccess picks
            // SUCCESS or FAILURE. The enum name is sent as a string.
            returnIntent.putExtra("TRANSACTION_STATUS", (declineShown.booleanValue() ? AppConstants.IciciTransactionStatus.ICICI_TRANSACTION_STATUS_CANCEL : (paymentSuccess ? AppConstants.IciciTransactionStatus.ICICI_TRANSACTION_STATUS_SUCCESS : AppConstants.IciciTransactionStatus.ICICI_TRANSACTION_STATUS_FAILURE)).name());
            setResult(123, returnIntent);
            finish();
        }
    }

    @Override
    public void onTitleClick() {
        onBackPressed();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_icici);
        // Views must be bound and the presenter injected before the plan is read, because
        // makePayment is called on the injected presenter.
        setUnbinder(ButterKnife.bind(this));
        ((App) getApplicationContext()).getApplicationComponent().plus(new ICICIModule(this, this)).inject(this);
        hideDoneButton();
        showCloseIcon();

        Bundle extras = getIntent().getExtras();
        // Without a plan under "ICICI_SCREEN_PLAN_KEY", no payment request is sent.
        if (extras != null && extras.getParcelable("ICICI_SCREEN_PLAN_KEY") != null) {
            UserPlan plan = extras.getParcelable("ICICI_SCREEN_PLAN_KEY");
            if (plan != null) {
                presenter.makePayment(plan);
            }
        }

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(!resultPageLoaded.booleanValue()) {

                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Loading a result page ends the payment flow and closes the screen shortly after
                if(url.contains("briefcase/icicisuccess.php") || url.contains("briefcase/icicifailure.php")) {
                    resultPageLoaded = Boolean.valueOf(true);
                    // A failure resource leaves paymentSuccess false, so the back press returns
                    // FAILURE unless the decline prompt is showing.
                    paymentSuccess = url.contains("briefcase/icicisuccess.php");
                    (new Handler()).postDelayed(new GoBackRunnable(ICICIActivity.this), 100L);
                }
            }
        });

    }
}
