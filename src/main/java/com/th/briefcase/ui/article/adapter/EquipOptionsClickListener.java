/*
 * Click handler that holds only the adapter given at construction and forwards each click, with
 * its view, to the adapter's onSubmitClick.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class EquipOptionsClickListener implements View.OnClickListener {
    private final EquipDetailsListAdapter adapter;

    EquipOptionsClickListener(EquipDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onSubmitClick(view);
    }
}
