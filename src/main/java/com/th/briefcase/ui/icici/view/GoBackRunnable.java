/*
 * Calls the activity's back handling when run, letting a delayed post close the payment screen.
 */
package com.th.briefcase.ui.icici.view;

final class GoBackRunnable implements Runnable {
    private final ICICIActivity client;

    GoBackRunnable(ICICIActivity client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.onBackPressed();
    }
}
