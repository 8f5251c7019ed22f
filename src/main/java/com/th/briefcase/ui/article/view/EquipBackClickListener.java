/*
 * Click listener that sends every click, with the clicked view, to the fragment's onBackClick and
 * holds only that fragment.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class EquipBackClickListener implements View.OnClickListener {
    private final EquipDetailsFragment fragment;

    EquipBackClickListener(EquipDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
