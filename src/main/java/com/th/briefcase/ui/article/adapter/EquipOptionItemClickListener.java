/*
 * Click handler for an equip option row: it keeps the row's view holder and calls that holder's
 * onItemClick on each click.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class EquipOptionItemClickListener implements View.OnClickListener {
    private final EquipDetailsListAdapter.optionItemViewHolder holder;

    EquipOptionItemClickListener(EquipDetailsListAdapter.optionItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onItemClick(view);
    }
}
