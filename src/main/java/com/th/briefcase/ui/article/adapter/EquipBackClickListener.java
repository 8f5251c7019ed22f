/*
 * Click handler that keeps an equip list adapter and forwards each click, with its view, to that
 * adapter's onNextClick.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class EquipBackClickListener implements View.OnClickListener {
    private final EquipDetailsListAdapter adapter;

    EquipBackClickListener(EquipDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onNextClick(view);
    }
}
