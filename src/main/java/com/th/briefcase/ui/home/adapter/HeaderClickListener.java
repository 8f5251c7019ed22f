/*
 * Passes a click on a header row to the holder's onHeaderClick, which decides what the click does.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    private final HomeListAdapter.headerViewHolder holder;

    HeaderClickListener(HomeListAdapter.headerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.onHeaderClick(view);
    }
}
