/*
 * Forwards a tap on a carousel image to the activity, which moves the carousel to that same page
 * index.
 */
package com.th.briefcase.ui.getaccess.view;

import com.synnapps.carouselview.ImageClickListener;

final class CarouselImageClickListener implements ImageClickListener {

  private final GetAccessActivity target;

  CarouselImageClickListener(GetAccessActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(int position) {
    target.setCarouselPage(position);
  }
}
