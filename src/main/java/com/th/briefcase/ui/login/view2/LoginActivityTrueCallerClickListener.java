/*
 * Relays each click on its view to the login activity's TrueCaller handler, passing the clicked
 * view through unchanged.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;

final class LoginActivityTrueCallerClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginActivityTrueCallerClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTrueCallerClick(view);
    }
}
