/*
 * Relays app bar scroll-offset changes to the owning BaseActivity, passing the layout and the
 * offset unchanged to onAppBarOffsetChanged.
 */
package com.th.briefcase.ui.base.view;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetForwarder implements AppBarLayout.OnOffsetChangedListener {
  private final BaseActivity activity;

  AppBarOffsetForwarder(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOffsetChanged(AppBarLayout layout, int offset) {
    activity.onAppBarOffsetChanged(layout, offset);
  }
}
