/*
 * Looks up the policy WebView by id and stores it in the activity, on top of the base activity's
 * own bindings, then clears it on unbind. The layout must contain that id as a WebView.
 */
package com.th.briefcase.ui.privacypolicy.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> extends BaseActivity_ViewBinding<T> {
    public PrivacyPolicyActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mPolicyWebView = Utils.findRequiredViewAsType(source, R.id.policy_web_view, "field 'mPolicyWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, so the field can still be cleared if the base
        // drops its own reference.
        T target = this.target;

        super.unbind();

        target.mPolicyWebView = null;
    }
}
