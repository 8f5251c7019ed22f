/*
 * Forwards each click on the attached view to the adapter's onFinishClick, passing the clicked
 * view along.
 */
package com.th.briefcase.ui.article.adapter;

import android.view.View;

final class DetailsClickListener implements View.OnClickListener {
    private final PollDetailsListAdapter adapter;

    DetailsClickListener(PollDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onFinishClick(view);
    }
}
