/*
 * ButterKnife binding that finds the payment WebView in the inflated layout and assigns it to the
 * activity. unbind clears the field again.
 */
package com.th.briefcase.ui.icici.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class ICICIActivity_ViewBinding<T extends ICICIActivity> extends BaseActivity_ViewBinding<T> {

    public ICICIActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Fails when the layout has no view with this id or the view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_icici_payment, "field 'mWebView'",
                WebView.class);
    }

    @Override
    public void unbind() {
        // Target is copied before super.unbind() so the WebView field can still be cleared after
        // the base binding's cleanup.
        T target = this.target;
        super.unbind();

        target.mWebView = null;
    }
}
