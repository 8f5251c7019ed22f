/*
 * Forwards a click on one list row to the adapter's onItemClick, passing along the position
 * captured when this listener was created for that row.
 */
package com.th.briefcase.ui.subscription.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final SubscriptionListAdapter adapter;
    private final int position;

    ItemClickListener(SubscriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position, view);
    }
}
