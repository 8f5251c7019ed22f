/*
 * Forwards a tap on one numbered carousel indicator to the activity, carrying the index fixed when
 * that indicator was built, so the carousel jumps to that page.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;

final class NavigationItemClickListener implements View.OnClickListener {

  private final GetAccessActivity target;

  private final int positionOfNavigationItem;

  NavigationItemClickListener(GetAccessActivity target, int positionOfNavigationItem) {
    this.target = target;
    this.positionOfNavigationItem = positionOfNavigationItem;
  }

  @Override
  public void onClick(View view) {
    target.onNavigationItemClick(positionOfNavigationItem, view);
  }
}
