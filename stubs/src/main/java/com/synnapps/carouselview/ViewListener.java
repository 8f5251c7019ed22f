// Stand-in for CarouselView's com.synnapps.carouselview.ViewListener (makes the view of a page).
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {

    View setViewForPosition(int position);
}
