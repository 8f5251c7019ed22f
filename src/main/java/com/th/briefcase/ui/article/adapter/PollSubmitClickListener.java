/*
 * Submit button handler for a poll. It stores the adapter, the poll entry and the below-option
 * holder whose button and progress bar onSubmitClick toggles, and passes all three plus the
 * clicked view to onSubmitClick.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

import com.th.briefcase.ui.article.dto.poll.PollListModal;

final class PollSubmitClickListener implements View.OnClickListener {
    private final PollDetailsListAdapter adapter;
    private final PollListModal modal;
    private final PollDetailsListAdapter.belowOptionItemViewHolder holder;

    PollSubmitClickListener(PollDetailsListAdapter adapter, PollListModal modal, PollDetailsListAdapter.belowOptionItemViewHolder holder) {
        this.adapter = adapter;
        this.modal = modal;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onSubmitClick(modal, holder, view);
    }
}
