/*
 * Click handler bound to one equip list entry: each click calls the adapter's onShareClick with
 * that stored entry and the clicked view, so each entry needs its own listener.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

import com.th.briefcase.ui.article.dto.equip.EquipListModal;

final class EquipItemClickListener implements View.OnClickListener {
    private final EquipDetailsListAdapter adapter;
    private final EquipListModal modal;

    EquipItemClickListener(EquipDetailsListAdapter adapter, EquipListModal modal) {
        this.adapter = adapter;
        this.modal = modal;
    }

    @Override
    public void onClick(View view) {
        adapter.onShareClick(this.modal, view);
    }
}
