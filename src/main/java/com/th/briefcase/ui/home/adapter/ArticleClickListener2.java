package com.th.briefcase.ui.home.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Forwards a click on the poll row (which uses the article layout) to the adapter, together with
 * the article ids it was built with.
 */
final class ArticleClickListener2 implements View.OnClickListener {
    private final HomeListAdapter adapter;
    private final ArrayList items;

    /**
     * The list reference is kept as is, so each click gets the same list object.
     */
    ArticleClickListener2(HomeListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onPollClick(this.items, view);
    }
}
