package com.th.briefcase.ui.article.adapter;

/**
 * Wraps the adapter's refresh in a Runnable; each run calls refresh exactly once.
 */
final class RefreshRunnable implements Runnable {
    private final PollDetailsListAdapter adapter;

    RefreshRunnable(PollDetailsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.refresh();
    }
}
