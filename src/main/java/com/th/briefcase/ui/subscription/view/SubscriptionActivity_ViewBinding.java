/*
 * Assigns each view field of SubscriptionActivity from the source view by id and clears them again
 * on unbind. Utils.findRequiredViewAsType receives a field description that it uses in its failure
 * message when a view is missing or has the wrong type.
 */
package com.th.briefcase.ui.subscription.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansBold;
import com.th.briefcase.customwidgets.CustomTextPTSansRegular;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

/**
 * The generic target lets subclasses of the activity reuse these bindings, while the base binding
 * handles the inherited fields.
 */
public class SubscriptionActivity_ViewBinding<T extends SubscriptionActivity> extends BaseActivity_ViewBinding<T> {
    public SubscriptionActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mSubscriptionMainLayout = Utils.findRequiredViewAsType(source, R.id.subscription_main_layout, "field 'mSubscriptionMainLayout'", ViewGroup.class);
        target.mSubscriptionListView = Utils.findRequiredViewAsType(source, R.id.subscription_list, "field 'mSubscriptionListView'", RecyclerView.class);
        target.mSubExpLayout = Utils.findRequiredViewAsType(source, R.id.sub_exp_layout, "field 'mSubExpLayout'", LinearLayout.class);
        target.mSelectExpSubTextView = Utils.findRequiredViewAsType(source, R.id.select_exp_sub_text_view, "field 'mSelectExpSubTextView'", CustomTextPTSansBold.class);
        target.mSelectSubTextView = Utils.findRequiredViewAsType(source, R.id.select_sub_text_view, "field 'mSelectSubTextView'", CustomTextPTSansRegular.class);
        target.mFreeAccessTextView = Utils.findRequiredViewAsType(source, R.id.get_free_access, "field 'mFreeAccessTextView'", TextView.class);
        target.mSubsMessageTextView = Utils.findRequiredViewAsType(source, R.id.subscription_message, "field 'mSubsMessageTextView'", TextView.class);
        target.mOfferTagLineTextView = Utils.findRequiredViewAsType(source, R.id.offer_tag_line, "field 'mOfferTagLineTextView'", TextView.class);
        target.mCancellationPolicy = Utils.findRequiredViewAsType(source, R.id.cancellation_policy, "field 'mCancellationPolicy'", TextView.class);
    }

    @Override
    public void unbind() {
        // Keeps the target in a local before super.unbind runs, then nulls each field bound in the
        // constructor. Those views read as null from then on.
        T target = this.target;

        super.unbind();

        target.mSubscriptionMainLayout = null;
        target.mSubscriptionListView = null;
        target.mSubExpLayout = null;
        target.mSelectExpSubTextView = null;
        target.mSelectSubTextView = null;
        target.mFreeAccessTextView = null;
        target.mSubsMessageTextView = null;
        target.mOfferTagLineTextView = null;
        target.mCancellationPolicy = null;
    }
}
