/*
 * Forwards every click it receives, along with the clicked view, to onUpdateClick on the
 * ForceUpdateDialog it was built with.
 */
package com.th.briefcase.ui.splash.view;

import android.view.View;

final class ForceUpdateDialogClickListener
        implements View.OnClickListener {
    private final ForceUpdateDialog dialog;

    ForceUpdateDialogClickListener(ForceUpdateDialog forceUpdateDialog) {
        dialog = forceUpdateDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onUpdateClick(view);
    }
}
