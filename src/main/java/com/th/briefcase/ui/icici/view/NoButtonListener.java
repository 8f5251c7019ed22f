/*
 * Forwards a click to the decline dialog's onNoClicked, passing along the view that was clicked.
 */
package com.th.briefcase.ui.icici.view;

import android.view.View;

final class NoButtonListener implements View.OnClickListener {
    private final PaymentDeclineDialog dialog;

    NoButtonListener(PaymentDeclineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onNoClicked(view);
    }
}
