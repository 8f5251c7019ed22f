/*
 * Turns the results of a payment flow into either a server verification or a failure report. The a
 * and b callbacks either pass a successful result bundle to verifyTransaction or call
 * reportFailedPayment. reportFailedPayment sends a failure record for the known order and logs
 * analytics. Verification runs on the app's scheduler and delivers on the main thread, either to
 * handleUserResponse through ResponseConsumer or to handleUserError through ErrorConsumer. A
 * verified transaction whose user has an email leads to checkout with request code 101. Any other
 * result shows a failure alert unless paymentInProgress is set.
 */
package com.th.briefcase.ui.paytm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.paytm.pgsdk.g;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.io.ApiClient;
import com.th.briefcase.io.BaseResponse;
import com.th.briefcase.io.input.PayTmTransaction;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription.view.SubscriptionCheckoutActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.BriefcaseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PayTmActivity extends BaseActivity implements g {
    /**
     * Supplies the order and merchant ids for the failure record. When it is null, no failure
     * record is sent.
     */
    Payload payload = null;
    /**
     * The plan named in analytics events. When it is null, reportFailedPayment skips the failure
     * analytics.
     */
    UserPlan plan = null;
    /**
     * Set from ORDERID in the last result bundle and copied onto the verified transaction in
     * handleUserResponse.
     */
    String orderId = "";
    /**
     * Set just before the no-argument a callback reports a failure, so the response to that
     * failure record raises no alert. Cleared after every response.
     */
    boolean paymentInProgress = false;

    /**
     * Shows progress and sets default credentials before the request is sent. Both consumers hide
     * the progress again, and the subscription is added to the activity's disposables.
     */
    private void verifyTransaction(PayTmTransaction transaction) {
        showProgress();
        getPassword();
        getDisposables().add(ApiClient.getService().verifyChecksum(transaction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(((App) getApplicationContext()).getScheduler())
                .subscribe(new ResponseConsumer(this), new ErrorConsumer(this)));
    }

    /**
     * A missing transaction, user or email only shows the failure alert. Otherwise the returned
     * user is saved as the session and checkout is started with code 101, which onActivityResult
     * checks.
     */
    private void proceedToCheckout(Transaction transaction) {
        if (transaction == null || transaction.getUser() == null || TextUtils.isEmpty(transaction.getUser().getEmail())) {
            showAlert(getString(R.string.transaction_failed));
            return;
        }

        User user = transaction.getUser();
        // carry the current user's access token over to the returned user
        user.setAccessToken(BriefcaseUtils.getCurrentUser().getAccessToken());
        BriefcaseUtils.saveUserSession(user);

        Intent intent = new Intent(PayTmActivity.this, SubscriptionCheckoutActivity.class);
        intent.putExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY", transaction);
        startActivityForResult(intent, 101);
        AnalyticsTracker.getInstance().trackPlanPurchase(AnalyticsTracker.TRANSACTION_SUCCESSFUL, plan);
    }

    private void getPassword() {
        BriefcaseUtils.setDefaultCredentials();
    }

    private void reportFailedPayment() {
        // When a payload exists, the failure record carries only its order id and merchant id. The
        // analytics below run on their own whenever a plan exists.
        if (payload != null) {
            // trigger the failed payment
            verifyTransaction(new PayTmTransaction("TXN_FAILURE", "", "", payload.getOrderId(), "", "", payload.getMid(), "", "", "", "", "", "", ""));
        }

        if (plan != null) {
            // Example: a plan named Gold priced 99 gives "Order_Gold_99_fail".
            String failedOrderLabel = "Order_" + plan.getDisplayName() + "_" + plan.getPrice() + "_fail";
            AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.RESPONSE, AnalyticsTracker.SETTINGS,
                    failedOrderLabel);
            AnalyticsTracker.getInstance().trackPlanPurchase(AnalyticsTracker.PURCHASE_FAILED, plan);
            AnalyticsTracker.getInstance().trackTransactionStatus(AnalyticsTracker.FAILED);
        }
    }

    @Override
    public void a() {
        AnalyticsTracker.getInstance().trackPlanPurchase(AnalyticsTracker.SELECTED_NOT_PURCHASED, plan);
        paymentInProgress = true;
        reportFailedPayment();
    }

    @Override
    public void a(int errorCode, String errorReason, String errorMessage) {
        reportFailedPayment();
    }

    @Override
    public void a(Bundle bundle) {
        final String status = bundle.getString("STATUS");
        final String checkSumHash = bundle.getString("CHECKSUMHASH");
        final String bankName = bundle.getString("BANKNAME");
        orderId = bundle.getString("ORDERID");
        final String txAmount = bundle.getString("TXNAMOUNT");
        final String txnDate = bundle.getString("TXNDATE");
        final String merchantId = bundle.getString("MID");
        final String transactionId = bundle.getString("TXNID");
        final String resCode = bundle.getString("RESPCODE");
        final String payMode = bundle.getString("PAYMENTMODE");
        final String bankTxnId = bundle.getString("BANKTXNID");
        final String currency = bundle.getString("CURRENCY");
        final String gatewayName = bundle.getString("GATEWAYNAME");
        final String respMessage = bundle.getString("RESPMSG");

        PayTmTransaction transaction = new PayTmTransaction(status, checkSumHash, bankName, orderId, txAmount,
                txnDate, merchantId, transactionId, resCode, payMode, bankTxnId, currency, gatewayName, respMessage);
        if (TextUtils.equals(status, "TXN_SUCCESS")) {
            verifyTransaction(transaction);
        } else {
            reportFailedPayment();
        }
    }

    @Override
    public void a(String s) {
        reportFailedPayment();
    }

    @Override
    public void b(String s) {
        reportFailedPayment();
    }

    /**
     * The response payload must be a Transaction, or the cast throws. A user with an email gets
     * the stored orderId and goes to checkout. Any other case shows the alert only when
     * paymentInProgress is false.
     */
    public <T> void handleUserResponse(BaseResponse<T> response) {
        hideProgress();
        Transaction transaction = (Transaction) response.getResponse();
        if (transaction != null) {
            User user = transaction.getUser();
            if (user != null && !TextUtils.isEmpty(user.getEmail())) {
                transaction.setOrderId(orderId);
                proceedToCheckout(transaction);
            } else if (!paymentInProgress) {
                showAlert(getString(R.string.transaction_failed));
            }
        } else if (!paymentInProgress) {
            showAlert(getString(R.string.transaction_failed));
        }
        paymentInProgress = false;
    }

    /**
     * Only hides progress and logs the message. No alert is shown, and paymentInProgress is left
     * unchanged.
     */
    public void handleUserError(Throwable throwable) {
        hideProgress();
        Log.d("Api_error", "" + throwable.getLocalizedMessage());
    }

    public void getAccessPendingIntent() {
    }

    /**
     * Posts the alert 200 ms later on a Handler for the calling thread. That is the main thread
     * for the callers shown here.
     */
    protected void showAlert(final String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageAlert.newInstance(message).show(getSupportFragmentManager());
            }
        }, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the checkout screen started with code 101.
        if (requestCode == 101) {
            getAccessPendingIntent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
