/*
 * Passes a download click to the adapter's onDownloadClick, along with the list it was built with
 * and the clicked view.
 */
package com.th.briefcase.ui.home.adapter;

import android.view.View;

import java.util.ArrayList;

final class DownloadClickListener implements View.OnClickListener {
    private final HomeListAdapter adapter;
    private final ArrayList items;

    DownloadClickListener(HomeListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onDownloadClick(this.items, view);
    }
}
