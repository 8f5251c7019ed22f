/*
 * ButterKnife binding that looks up the required splash_image_view_animation view as an ImageView
 * and stores it in mSplashAnimation. unbind runs the base unbind first and then clears that field.
 */
package com.th.briefcase.ui.splash.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {
  public SplashActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails if the view is absent or not an ImageView, naming the field in the message.
    target.mSplashAnimation = Utils.findRequiredViewAsType(source, R.id.splash_image_view_animation, "field 'mSplashAnimation'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mSplashAnimation = null;
  }
}
