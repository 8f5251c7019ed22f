/*
 * Passes the dialog's show event to SearchableListDialog so it can tint the positive button. The
 * AlertDialog is kept so that the owner can fetch that button once the dialog is showing.
 */
package com.th.briefcase.ui.mydetails.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener {

    private final SearchableListDialog owner;
    private final AlertDialog alertDialog;

    DialogShowListener(SearchableListDialog owner, final AlertDialog alertDialog) {
        this.owner = owner;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        owner.tintPositiveButton(alertDialog, dialogInterface);
    }
}
