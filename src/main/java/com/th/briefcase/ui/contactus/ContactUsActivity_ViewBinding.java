/*
 * Looks up the contact WebView by id, failing if the id is absent or has the wrong type. unbind
 * clears that field after the base class releases its own bindings.
 */
package com.th.briefcase.ui.contactus;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> extends BaseActivity_ViewBinding<T> {
  public ContactUsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mContactUsWebView = Utils.findRequiredViewAsType(source, R.id.contact_us_web_view, "field 'mContactUsWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind, so this field can still be cleared after
    // the base call.
    T target = this.target;

    super.unbind();

    target.mContactUsWebView = null;
  }
}
