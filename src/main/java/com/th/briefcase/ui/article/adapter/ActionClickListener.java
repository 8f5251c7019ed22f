/*
 * Forwards each click on the view it is attached to to the adapter's onActivityNavigate, passing
 * the clicked view along.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private final PollDetailsListAdapter adapter;

    ActionClickListener(PollDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onActivityNavigate(view);
    }
}
