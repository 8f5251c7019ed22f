/*
 * Routes each click on an option row to onItemClick of the view holder this listener was built
 * with.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class OptionClickListener implements View.OnClickListener {
    private final PollDetailsListAdapter.optionItemViewHolder holder;

    OptionClickListener(PollDetailsListAdapter.optionItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onItemClick(view);
    }
}
