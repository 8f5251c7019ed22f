/*
 * Binds LoginActivity's annotated view fields to the views found under the given root and gives
 * the four clickable views debounced listeners that call onViewClicked. The constructor fills the
 * fields in the same order as they are declared in the activity. The held view references let
 * unbind remove the listeners after it has nulled the activity's fields.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTHButton;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach these click listeners.
   */
  private View userTypeView;

  private View termsView;

  private View policyView;

  private View forgotPasswordView;

  /**
   * Each required lookup fails straight away if the layout lacks the id or holds a view of another
   * type, so the activity never gets a null or wrongly typed field.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mFacebookLoginButton = Utils.findRequiredViewAsType(source, R.id.button_facebook_sign_in, "field 'mFacebookLoginButton'", CustomTHButton.class);
    target.mGoogleLoginButton = Utils.findRequiredViewAsType(source, R.id.button_google_log_in, "field 'mGoogleLoginButton'", CustomTHButton.class);
    target.mTrueCallerLoginButton = Utils.findRequiredViewAsType(source, R.id.button_true_caller_log_in, "field 'mTrueCallerLoginButton'", CustomTHButton.class);
    target.mLoginBottomBar = Utils.findRequiredViewAsType(source, R.id.login_bottom_bar, "field 'mLoginBottomBar'", LinearLayout.class);
    target.mServerSignInButton = Utils.findRequiredViewAsType(source, R.id.serverSignInButton, "field 'mServerSignInButton'", Button.class);
    target.mLoginScrollView = Utils.findRequiredViewAsType(source, R.id.login_scroll_view, "field 'mLoginScrollView'", ScrollView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast, stored and
    // given a debounced listener.
    view = Utils.findRequiredView(source, R.id.userType, "field 'mUserType' and method 'onViewClicked'");
    target.mUserType = Utils.castView(view, R.id.userType, "field 'mUserType'", TextView.class);
    userTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_conditions, "field 'mTerms' and method 'onViewClicked'");
    target.mTerms = Utils.castView(view, R.id.terms_conditions, "field 'mTerms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_policy, "field 'mPolicy' and method 'onViewClicked'");
    target.mPolicy = Utils.castView(view, R.id.cancellation_policy, "field 'mPolicy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoginRootLayout = Utils.findRequiredViewAsType(source, R.id.login_root_layout, "field 'mLoginRootLayout'", ViewGroup.class);
    // The forgot-password view has a listener but no field in the activity; only this class keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'onViewClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The target is captured before super.unbind, and then the fields and listeners are cleared.
   * Calling unbind a second time would find the stored views already null.
   */
  @Override
  public void unbind() {
    final T target = this.target;

    super.unbind();

    target.mFacebookLoginButton = null;
    target.mGoogleLoginButton = null;
    target.mTrueCallerLoginButton = null;
    target.mLoginBottomBar = null;
    target.mServerSignInButton = null;
    target.mLoginScrollView = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mUserType = null;
    target.mTerms = null;
    target.mPolicy = null;
    target.mLoginRootLayout = null;

    userTypeView.setOnClickListener(null);
    userTypeView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
