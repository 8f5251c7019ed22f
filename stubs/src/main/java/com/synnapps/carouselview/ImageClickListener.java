// Stand-in for CarouselView's com.synnapps.carouselview.ImageClickListener (hears taps on a page).
package com.synnapps.carouselview;

public interface ImageClickListener {

    void onClick(int position);
}
