/*
 * Supplies each carousel page by asking the activity to build the view for that position; the
 * result is null past the model's list.
 */
package com.th.briefcase.ui.getaccess.view;

import android.view.View;

import com.synnapps.carouselview.ViewListener;

final class CarouselViewListener implements ViewListener {

  private final GetAccessActivity target;

  CarouselViewListener(GetAccessActivity target) {
    this.target = target;
  }

  @Override
  public View setViewForPosition(int position) {
    return target.createCarouselItem(position);
  }
}
