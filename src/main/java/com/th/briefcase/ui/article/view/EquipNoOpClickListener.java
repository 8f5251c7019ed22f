/*
 * Shared stateless listener whose clicks go to the static EquipDetailsFragment.onRefreshClick, so
 * no fragment reference is held.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class EquipNoOpClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new EquipNoOpClickListener();

    private EquipNoOpClickListener() {}

    @Override
    public void onClick(View v) {
        EquipDetailsFragment.onRefreshClick(v);
    }
}
