/*
 * Sends clicks on the alert's OK button to MessageAlert.onOkClicked, which closes the alert.
 */
package com.th.briefcase.ui.paytm;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final MessageAlert alert;

    DismissClickListener(MessageAlert messageAlert) {
        alert = messageAlert;
    }

    @Override
    public void onClick(View v) {
        alert.onOkClicked(v);
    }
}
