/*
 * Relays each click on its view to the login activity's Facebook handler, passing the clicked view
 * through unchanged.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;

final class LoginActivityFacebookClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginActivityFacebookClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onFacebookClick(view);
    }
}
