/*
 * Forwards each click on the view it is attached to to the login activity's server sign-in
 * handler, passing the view unchanged.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;

final class LoginActivityClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onServerSignInClick(view);
    }
}
