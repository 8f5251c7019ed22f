package com.th.briefcase.ui.settings.adapter;

import android.view.View;

/**
 * Forwards a day column click to the adapter with the day label and position captured at bind
 * time.
 */
final class ViewArchiveClickListener implements View.OnClickListener {

    private final ViewArchiveListAdapter adapter;
    private final String day;
    private final int position;

    ViewArchiveClickListener(ViewArchiveListAdapter adapter, String day, int position) {
        this.adapter = adapter;
        this.day = day;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onDayClicked(day, position, v);
    }

}
