/*
 * Forwards a click to the retry dialog's onConfirmClicked, passing along the view that was
 * clicked.
 */
package com.th.briefcase.ui.home.view;

import android.view.View;

final class HomeRetryConfirmListener implements View.OnClickListener {
    private final HomeRetryDialog dialog;

    HomeRetryConfirmListener(HomeRetryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onConfirmClicked(view);
    }
}
