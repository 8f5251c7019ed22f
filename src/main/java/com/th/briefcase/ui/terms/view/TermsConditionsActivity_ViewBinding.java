/*
 * Binds the terms activity's WebView on top of the base activity binding and releases it on
 * unbind. The id lookup is required, so a layout without terms_web_view fails when binding.
 */
package com.th.briefcase.ui.terms.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class TermsConditionsActivity_ViewBinding<T extends TermsConditionsActivity> extends BaseActivity_ViewBinding<T> {
    public TermsConditionsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTermsWebView = Utils.findRequiredViewAsType(source, R.id.terms_web_view, "field 'mTermsWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Clearing the field after the base unbind drops the activity's reference to the WebView.
        target.mTermsWebView = null;
    }
}
