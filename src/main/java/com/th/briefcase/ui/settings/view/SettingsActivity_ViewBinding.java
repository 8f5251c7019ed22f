/*
 * Binds SettingsActivity's view fields to views found in the source view, and clears them again on
 * unbind. The constructor first lets the base binding set its own fields. It then looks up each id
 * with findRequiredViewAsType, which fails if the view is missing or has another type; the quoted
 * field name goes into that error message. unbind reverses the work so the activity stops holding
 * the views.
 */
package com.th.briefcase.ui.settings.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansRegular;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> extends BaseActivity_ViewBinding<T> {
  public SettingsActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so its fields are set before the settings-specific ones below.
    super(target, source);

    // Each lookup is required: a layout without R.id.selectPlanList, or with a non-RecyclerView
    // under that id, makes binding throw, naming mSelectPlanList in the message.
    target.mSelectPlanList = Utils.findRequiredViewAsType(source, R.id.selectPlanList, "field 'mSelectPlanList'", RecyclerView.class);
    target.mMyDetailsLayout = Utils.findRequiredViewAsType(source, R.id.my_details_layout, "field 'mMyDetailsLayout'", LinearLayout.class);
    target.mViewArchiveList = Utils.findRequiredViewAsType(source, R.id.viewArchiveList, "field 'mViewArchiveList'", RecyclerView.class);
    target.mTextSizeSpinner = Utils.findRequiredViewAsType(source, R.id.textSizeSpinner, "field 'mTextSizeSpinner'", Spinner.class);
    target.mExpirePlanLayout = Utils.findRequiredViewAsType(source, R.id.expire_plan_layout, "field 'mExpirePlanLayout'", LinearLayout.class);
    target.mCurrentPlanLayout = Utils.findRequiredViewAsType(source, R.id.current_plan_layout, "field 'mCurrentPlanLayout'", LinearLayout.class);
    // currentPlan and expiryDate must be CustomTextPTSansRegular widgets, not just any TextView,
    // for the type check to pass.
    target.mCurrentPlan = Utils.findRequiredViewAsType(source, R.id.currentPlan, "field 'mCurrentPlan'", CustomTextPTSansRegular.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiryDate, "field 'mExpiryDate'", CustomTextPTSansRegular.class);
    target.mNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'mNotificationSwitch'", Switch.class);
    target.mPlanProgressBar = Utils.findRequiredViewAsType(source, R.id.plan_progress_bar, "field 'mPlanProgressBar'", ProgressBar.class);
    target.mPlanRetry = Utils.findRequiredViewAsType(source, R.id.plan_retry, "field 'mPlanRetry'", TextView.class);
    target.mSubscriptionDescText = Utils.findRequiredViewAsType(source, R.id.subscription_desc_text, "field 'mSubscriptionDescText'", TextView.class);
    target.mOfferTagText = Utils.findRequiredViewAsType(source, R.id.offer_tag_line, "field 'mOfferTagText'", TextView.class);
    // These five rows are typed only as ViewGroup, so any container layout satisfies them.
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'mAboutUs'", ViewGroup.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.policy_layout, "field 'mPrivacyPolicy'", ViewGroup.class);
    target.mTermsConditions = Utils.findRequiredViewAsType(source, R.id.terms_layout, "field 'mTermsConditions'", ViewGroup.class);
    target.mSubscriptionCancel = Utils.findRequiredViewAsType(source, R.id.subscription_cancel_layout, "field 'mSubscriptionCancel'", ViewGroup.class);
    target.mContactUs = Utils.findRequiredViewAsType(source, R.id.contact_us_layout, "field 'mContactUs'", ViewGroup.class);
  }

  @Override public void unbind() {
    // Target is read into a local before super.unbind, so the clearing below works whatever the
    // base unbind does to this.target.
    T target = this.target;
    super.unbind();

    // Nulling every field bound above lets the views be released once the activity is unbound.
    target.mSelectPlanList = null;
    target.mMyDetailsLayout = null;
    target.mViewArchiveList = null;
    target.mTextSizeSpinner = null;
    target.mExpirePlanLayout = null;
    target.mCurrentPlanLayout = null;
    target.mCurrentPlan = null;
    target.mExpiryDate = null;
    target.mNotificationSwitch = null;
    target.mPlanProgressBar = null;
    target.mPlanRetry = null;
    target.mSubscriptionDescText = null;
    target.mOfferTagText = null;
    target.mAboutUs = null;
    target.mPrivacyPolicy = null;
    target.mTermsConditions = null;
    target.mSubscriptionCancel = null;
    target.mContactUs = null;
  }
}
