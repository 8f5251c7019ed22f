/*
 * Connects PaymentFailActivity's three TextView fields to views in the given layout and clears
 * them again on unbind, after the base activity binding has done its own part.
 */
package com.th.briefcase.ui.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class PaymentFailActivity_ViewBinding<T extends PaymentFailActivity> extends BaseActivity_ViewBinding<T> {
    public PaymentFailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
        // provide all three.
        target.mPolicyText = Utils.findRequiredViewAsType(source, R.id.policy_text, "field 'mPolicyText'", TextView.class);
        target.mContactUsText = Utils.findRequiredViewAsType(source, R.id.contact_us_text, "field 'mContactUsText'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mPolicyText = null;
        target.mContactUsText = null;
        target.mDesc = null;
    }
}
