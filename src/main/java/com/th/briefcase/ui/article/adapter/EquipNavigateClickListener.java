/*
 * Click handler that keeps a reference to an equip list adapter and forwards each click to its
 * onPreviousClick with the view.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class EquipNavigateClickListener implements View.OnClickListener {
    private final EquipDetailsListAdapter adapter;

    EquipNavigateClickListener(EquipDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onPreviousClick(view);
    }
}
