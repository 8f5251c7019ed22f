package com.th.briefcase.ui.article.adapter;

/**
 * Wraps the adapter's notifyDataSetChanged in a Runnable; each run calls it exactly once.
 */
final class RefreshRunnable implements Runnable {
    private final PollDetailsListAdapter adapter;

    RefreshRunnable(PollDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
