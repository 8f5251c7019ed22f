/*
 * Connects the checkout activity's view fields to views in the inflated layout, and clears them
 * again when unbinding. The base binding handles the views shared with BaseActivity, then this
 * class looks up the order id, plan and expiry rows, the email line and the start-reading button.
 */
package com.th.briefcase.ui.subscription.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class SubscriptionCheckoutActivity_ViewBinding<T extends SubscriptionCheckoutActivity> extends BaseActivity_ViewBinding<T> {
  public SubscriptionCheckoutActivity_ViewBinding(T target, View source) {
    // The base binding runs first so its fields are set before the subclass adds its own.
    super(target, source);

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given type, and the quoted field name appears in that error.
    target.mInvoiceMailDesc = Utils.findRequiredViewAsType(source, R.id.invoice_mail_desc, "field 'mInvoiceMailDesc'", TextView.class);
    target.mCurrentPlanValue = Utils.findRequiredViewAsType(source, R.id.current_plan_value, "field 'mCurrentPlanValue'", TextView.class);
    target.mSubscriptionExpiryValue = Utils.findRequiredViewAsType(source, R.id.subscription_expiry_value, "field 'mSubscriptionExpiryValue'", TextView.class);
    target.mSubscriptionOrderIdValue = Utils.findRequiredViewAsType(source, R.id.subscription_order_id_value, "field 'mSubscriptionOrderIdValue'", TextView.class);
    target.mStartReadingButton = Utils.findRequiredViewAsType(source, R.id.start_reading_button, "field 'mStartReadingButton'", Button.class);
    target.mCurrentPlanLayout = Utils.findRequiredViewAsType(source, R.id.current_plan_layout, "field 'mCurrentPlanLayout'", LinearLayout.class);
    target.mSubExpLayout = Utils.findRequiredViewAsType(source, R.id.sub_exp_layout, "field 'mSubExpLayout'", LinearLayout.class);
    target.mOrderIdLayout = Utils.findRequiredViewAsType(source, R.id.order_id_layout, "field 'mOrderIdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is saved in a local before super.unbind() runs, so this class can still clear its
    // own fields after the base teardown.
    T target = this.target;
    super.unbind();

    // Setting these fields to null releases the view references after unbinding; code that reads
    // them later must expect null.
    target.mInvoiceMailDesc = null;
    target.mCurrentPlanValue = null;
    target.mSubscriptionExpiryValue = null;
    target.mSubscriptionOrderIdValue = null;
    target.mStartReadingButton = null;
    target.mCurrentPlanLayout = null;
    target.mSubExpLayout = null;
    target.mOrderIdLayout = null;
  }
}
