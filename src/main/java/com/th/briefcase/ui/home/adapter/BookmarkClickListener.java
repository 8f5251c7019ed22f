/*
 * Passes a bookmark click to the adapter's onBookmarkClick, along with the list it was built with
 * and the clicked view.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;

import java.util.ArrayList;

final class BookmarkClickListener implements View.OnClickListener {
    private final HomeListAdapter adapter;
    private final ArrayList items;

    BookmarkClickListener(HomeListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onBookmarkClick(this.items, view);
    }
}
