/*
 * Forwards a click to the retry dialog's onCancelClicked, passing along the view that was clicked.
 */
package com.th.briefcase.ui.home.view;

import android.view.View;

final class HomeRetryCancelListener implements View.OnClickListener {
    private final HomeRetryDialog dialog;

    HomeRetryCancelListener(HomeRetryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCancelClicked(view);
    }
}
