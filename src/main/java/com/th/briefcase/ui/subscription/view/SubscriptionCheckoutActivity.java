/*
 * Shows the confirmation screen after a subscription purchase. It reads a Transaction from the
 * launching or re-delivered intent and fills the email, order id, plan and expiry rows, hiding any
 * row whose data is missing. The start-reading button starts a data-loading service and then
 * leaves through onBackPressed, which hands a result back to the caller. View binding has to
 * happen before injection and before showTransaction runs, because the row views are bound fields.
 */
package com.th.briefcase.ui.subscription.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.SubscriptionCheckoutModule;
import com.th.briefcase.service.CurrentDateDataLoadService;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.paytm.Transaction;
import com.th.briefcase.ui.subscription.contract.SubscriptionCheckoutContract;
import com.th.briefcase.utils.BriefcaseUtils;

public class SubscriptionCheckoutActivity extends BaseActivity implements SubscriptionCheckoutContract.CheckoutView {

  SubscriptionCheckoutContract.CheckoutPresenter presenter;

  Transaction transaction;
  @BindView(R.id.invoice_mail_desc)
  TextView mInvoiceMailDesc;
  @BindView(R.id.current_plan_value)
  TextView mCurrentPlanValue;
  @BindView(R.id.subscription_expiry_value)
  TextView mSubscriptionExpiryValue;
  @BindView(R.id.subscription_order_id_value)
  TextView mSubscriptionOrderIdValue;
  @BindView(R.id.start_reading_button)
  Button mStartReadingButton;

  @BindView(R.id.current_plan_layout)
  LinearLayout mCurrentPlanLayout;
  @BindView(R.id.sub_exp_layout)
  LinearLayout mSubExpLayout;
  @BindView(R.id.order_id_layout)
  LinearLayout mOrderIdLayout;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent(R.layout.activity_subscription_checkout);
    // Binding comes first so the row views are set before any transaction is displayed; the bound
    // views are released later through the stored unbinder.
    setUnbinder(ButterKnife.bind(this));

    ((App) getApplicationContext()).getApplicationComponent().plus(new SubscriptionCheckoutModule(this, this)).inject(this);

    setTitleText(getString(R.string.confirmation));

    Bundle bundle = getIntent().getExtras();
    // The transaction is shown only when the extras exist and carry a non-null parcel under this
    // key; otherwise every row keeps its layout defaults.
    if (bundle!=null && bundle.getParcelable("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY")!=null){
      transaction = bundle.getParcelable("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY");
      showTransaction(transaction);
    }

    // The listener calls onStartReadingClick, which ends in onBackPressed, so the button and the
    // back key both return the same result.
    mStartReadingButton.setOnClickListener(new CheckoutClickListener(this));
  }

  /**
   * A re-delivered intent is handled like the one in onCreate, and the screen is redrawn only if
   * the new intent holds a transaction.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent!=null && intent.getParcelableExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY")!=null){
      transaction = intent.getParcelableExtra("CHECKOUT_TRANSACTION_STATUS_INTENT_KEY");
      showTransaction(transaction);
    }
  }

  /**
   * Each row is either filled or set to GONE. Nothing here makes a row visible again, so a row
   * hidden by an earlier transaction stays hidden on redraw.
   */
  private void showTransaction(Transaction transaction) {
    try {
      if (transaction!= null) {
        if (transaction.getUser()!=null && !TextUtils.isEmpty(transaction.getUser().getEmail())) {
          String currentEmailId = getString(R.string.subscription_checkout_email_label) + " " + transaction.getUser().getEmail();
          mInvoiceMailDesc.setText(currentEmailId);
        }else{
          mInvoiceMailDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(transaction.getOrderId())){
          mSubscriptionOrderIdValue.setText(transaction.getOrderId());
        }else{
          mOrderIdLayout.setVisibility(View.GONE);
        }

        if ( transaction.getUser()!= null && transaction.getUser().getCurrentPlan() != null && !TextUtils.isEmpty(transaction.getUser().getCurrentPlan().getValue())) {
          mCurrentPlanValue.setText(transaction.getUser().getCurrentPlan().getValue());
        }else{
          mCurrentPlanLayout.setVisibility(View.GONE);
        }

        if (transaction.getUser()!= null && transaction.getUser().getSubscriptionExpiry() != null && !TextUtils.isEmpty(transaction.getUser().getSubscriptionExpiry().getValue())) {
          // An expiry value flagged as already formatted is shown unchanged; any other value is
          // passed to BriefcaseUtils.formatDayMonthYear first.
          mSubscriptionExpiryValue.setText(transaction.getUser().isExpiryDateFormatted() ? transaction.getUser().getSubscriptionExpiry().getValue() : BriefcaseUtils.formatDayMonthYear(transaction.getUser().getSubscriptionExpiry().getValue()));
        }else{
          mSubExpLayout.setVisibility(View.GONE);
        }

      }
    }catch (Exception e){
      // Any exception while reading the transaction is printed and swallowed, so rows set before
      // the failure keep their values and the activity keeps running.
      ThrowableExtension.printStackTrace(e);
    }
  }

  /**
   * The service is started before the screen closes, and it keeps running after this activity
   * finishes.
   */
  final void onStartReadingClick(View clickedView){
    startService(new Intent(getBaseContext(), CurrentDateDataLoadService.class));
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("MESSAGE", "message");
    intent.putExtra("MESSAGE", "message");
    // The caller receives result code 101 together with the MESSAGE extra. Both the button and the
    // back key finish the activity through this path.
    setResult(101, intent);
    finish();
  }
}
