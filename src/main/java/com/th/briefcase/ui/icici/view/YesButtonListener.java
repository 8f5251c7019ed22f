/*
 * Forwards a click to the decline dialog's onYesClicked, passing along the view that was clicked.
 */
package com.th.briefcase.ui.icici.view;

import android.view.View;

final class YesButtonListener implements View.OnClickListener {
    private final PaymentDeclineDialog dialog;

    YesButtonListener(PaymentDeclineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onYesClicked(view);
    }
}
