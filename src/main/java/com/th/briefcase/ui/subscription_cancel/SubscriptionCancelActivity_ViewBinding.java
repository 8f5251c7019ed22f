/*
 * Binds the cancel activity's WebView field to its layout view, and clears it on unbind after the
 * base binding has released the shared views.
 */
package com.th.briefcase.ui.subscription_cancel;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class SubscriptionCancelActivity_ViewBinding<T extends SubscriptionCancelActivity> extends BaseActivity_ViewBinding<T> {
  public SubscriptionCancelActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mSubsCancelWebView = Utils.findRequiredViewAsType(source, R.id.subs_cancel_web_view, "field 'mSubsCancelWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // After this the field is null, so any code reading the WebView after unbinding must allow for
    // null.
    target.mSubsCancelWebView = null;
  }
}
