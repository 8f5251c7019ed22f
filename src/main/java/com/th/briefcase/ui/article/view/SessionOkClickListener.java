/*
 * Click listener that hands OK clicks to the session-expired dialog, whose dismissal then sends
 * the user to the login screen.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;

final class SessionOkClickListener implements View.OnClickListener {

    private final SessionExpiredDialog dialog;

    SessionOkClickListener(SessionExpiredDialog sessionExpiredDialog) {
        this.dialog = sessionExpiredDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onOkClick(view);
    }
}
