/*
 * Binds and releases the About Us web view for AboutUsActivity on top of the base activity
 * bindings. The constructor fails if the layout lacks about_us_web_view. unbind clears the field
 * after the base unbind has run.
 */
package com.th.briefcase.ui.about.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  public AboutUsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mAboutUsWebView = Utils.findRequiredViewAsType(source, R.id.about_us_web_view, "field 'mAboutUsWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before the base unbind runs, and the web view reference is
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mAboutUsWebView = null;
  }
}
