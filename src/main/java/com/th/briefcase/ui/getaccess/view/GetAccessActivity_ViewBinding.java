/*
 * Binds the activity's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each required view by id and type and assigns it straight into the
 * activity's package-visible fields. unbind drops each of those references after the base binding
 * has unbound.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synnapps.carouselview.CarouselView;
import com.th.briefcase.R;
import com.th.briefcase.ui.base.view.BaseActivity_ViewBinding;

public class GetAccessActivity_ViewBinding<T extends GetAccessActivity> extends BaseActivity_ViewBinding<T> {
  public GetAccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so the layout must contain all eight views.
    target.mCarouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'mCarouselView'", CarouselView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
    target.mSignInBottomBar = Utils.findRequiredViewAsType(source, R.id.sign_in_bar, "field 'mSignInBottomBar'", LinearLayout.class);
    target.mStartSubscriptionButton = Utils.findRequiredViewAsType(source, R.id.startSubscriptionButton, "field 'mStartSubscriptionButton'", Button.class);
    target.mBuySubscriptionButton = Utils.findRequiredViewAsType(source, R.id.buySubscriptionButton, "field 'mBuySubscriptionButton'", Button.class);
    target.mNavigationItemLayout = Utils.findRequiredViewAsType(source, R.id.navigation_item, "field 'mNavigationItemLayout'", LinearLayout.class);
    target.mFooterBuySubscriptionButton = Utils.findRequiredViewAsType(source, R.id.buy_subscription, "field 'mFooterBuySubscriptionButton'", TextView.class);
    target.mFooterSignIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'mFooterSignIn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the base unbind runs, so the nulling below still
    // reaches the activity whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    target.mCarouselView = null;
    target.mMsg = null;
    target.mSignInBottomBar = null;
    target.mStartSubscriptionButton = null;
    target.mBuySubscriptionButton = null;
    target.mNavigationItemLayout = null;
    target.mFooterBuySubscriptionButton = null;
    target.mFooterSignIn = null;
  }
}
