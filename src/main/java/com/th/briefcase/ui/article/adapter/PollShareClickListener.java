/*
 * Share button handler for the poll list: it keeps the adapter and the row's poll entry and, on
 * click, calls the adapter's onShareClick with that entry and the view.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

import com.th.briefcase.ui.article.dto.poll.PollListModal;

final class PollShareClickListener implements View.OnClickListener {
    private final PollDetailsListAdapter adapter;
    private final PollListModal modal;

    PollShareClickListener(PollDetailsListAdapter adapter, PollListModal modal) {
        this.adapter = adapter;
        this.modal = modal;
    }

    @Override
    public void onClick(View view) {
        adapter.onShareClick(this.modal, view);
    }
}
