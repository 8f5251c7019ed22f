/*
 * Connects MyDetailsActivity's @BindView fields to views in the inflated layout and clears them
 * again on unbind. The super constructor call lets the base activity binding set up its own fields
 * before these are looked up.
 */
package com.th.briefcase.ui.mydetails.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTHEditTextContainer;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class MyDetailsActivity_ViewBinding<T extends MyDetailsActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing or
     * the view has another type; the quoted field name is used in that error message.
     */
    public MyDetailsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mNameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'mNameContainer'", CustomTHEditTextContainer.class);
        target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.emailContainer, "field 'mEmailContainer'", CustomTHEditTextContainer.class);
        target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'mEmailTextView'", TextView.class);
        target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.phoneContainer, "field 'mPhoneContainer'", CustomTHEditTextContainer.class);
        target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'mPhoneTextView'", TextView.class);
        target.mPinCodeContainer = Utils.findRequiredViewAsType(source, R.id.pinCodeContainer, "field 'mPinCodeContainer'", CustomTHEditTextContainer.class);
        target.mSpinnerCountrySearch = Utils.findRequiredViewAsType(source, R.id.spinner_country_search, "field 'mSpinnerCountrySearch'", SearchableSpinner.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(); afterwards each bound field is set to null, so
        // the activity keeps no view references once unbound.
        MyDetailsActivity target = (MyDetailsActivity) this.target;
        super.unbind();

        target.mNameContainer = null;
        target.mEmailContainer = null;
        target.mEmailTextView = null;
        target.mPhoneContainer = null;
        target.mPhoneTextView = null;
        target.mPinCodeContainer = null;
        target.mSpinnerCountrySearch = null;
        target.mSubmitButton = null;
    }
}
