/*
 * Binds the shared BaseActivity layout views into the activity's fields and later clears them. The
 * constructor looks up each id under the given source view and assigns it to the matching field,
 * and it fails at once if a view is missing or has the wrong type. unbind nulls the same fields
 * and drops the target, so the activity no longer holds those views. The constructor must run
 * before the fields are used, and unbind works only once per instance.
 */
package com.th.briefcase.ui.base.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * source is the root under which every id is searched; target is kept so that unbind can reach
   * the same fields.
   */
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Utils throws with the quoted field name in its message if the id is
    // absent, and the typed form also checks the view's class, so a layout lacking any of these
    // ids fails here rather than later with a null field.
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mBaseLayout'", ViewGroup.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSignOutButton = Utils.findRequiredViewAsType(source, R.id.signOutButton, "field 'mSignOutButton'", TextView.class);
    target.mSignUpButton = Utils.findRequiredViewAsType(source, R.id.signUpButton, "field 'mSignUpButton'", TextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skipButton, "field 'mSkipButton'", TextView.class);
    target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.doneButton, "field 'mDoneButton'", TextView.class);
    target.mToolbarHeaderImage = Utils.findRequiredViewAsType(source, R.id.toolbar_header_image, "field 'mToolbarHeaderImage'", ImageView.class);
    target.mImageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'mImageProgress'", ProgressBar.class);
    // These two fields are bound as plain View, so only the view's presence is checked, not its
    // type.
    target.mToolbarScrumView = Utils.findRequiredView(source, R.id.toolbar_scrum_view, "field 'mToolbarScrumView'");
    target.mMediaButton = Utils.findRequiredView(source, R.id.media_button, "field 'mMediaButton'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mHomeToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mHomeToolbar'", ViewGroup.class);
    target.mSettingButton = Utils.findRequiredViewAsType(source, R.id.settingButton, "field 'mSettingButton'", ImageView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoImageView'", ImageView.class);
    target.mHeaderImageContainer = Utils.findRequiredViewAsType(source, R.id.header_image_container, "field 'mHeaderImageContainer'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCustomSnackBar = Utils.findRequiredViewAsType(source, R.id.activity_snack_bar, "field 'mCustomSnackBar'", ViewGroup.class);
    target.mSnackErrorMsg = Utils.findRequiredViewAsType(source, R.id.activity_error_msg, "field 'mSnackErrorMsg'", TextView.class);
    target.mSnackErrorAction = Utils.findRequiredViewAsType(source, R.id.activity_error_action, "field 'mSnackErrorAction'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one on an instance whose target was already cleared, throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseLayout = null;
    target.mBackBtn = null;
    target.mSignOutButton = null;
    target.mSignUpButton = null;
    target.mSkipButton = null;
    target.mDoneButton = null;
    target.mToolbarHeaderImage = null;
    target.mImageProgress = null;
    target.mToolbarScrumView = null;
    target.mMediaButton = null;
    target.coordinatorLayout = null;
    target.mHomeToolbar = null;
    target.mSettingButton = null;
    target.mLogoImageView = null;
    target.mHeaderImageContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mCustomSnackBar = null;
    target.mSnackErrorMsg = null;
    target.mSnackErrorAction = null;

    // Clearing target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
