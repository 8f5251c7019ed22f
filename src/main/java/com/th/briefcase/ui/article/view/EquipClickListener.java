/*
 * Click listener that sends every click, with the clicked view, to the fragment's onFooterClick
 * and holds only that fragment.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class EquipClickListener implements View.OnClickListener {
    private final EquipDetailsFragment fragment;

    EquipClickListener(EquipDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onFooterClick(v);
    }
}
