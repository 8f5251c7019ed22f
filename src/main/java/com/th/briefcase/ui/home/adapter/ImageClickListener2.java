/*
 * Passes a click on an image row to the holder's onImageClick, which decides what the click does.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;

final class ImageClickListener2 implements View.OnClickListener {
    private final HomeListAdapter.imageViewHolder holder;

    ImageClickListener2(HomeListAdapter.imageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.onImageClick(view);
    }
}
