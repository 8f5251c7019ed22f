/*
 * Relays every focus gain or loss on its view to the login activity's email focus handler, with
 * the view and the new focus state.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;

final class LoginActivityFocusChangeListener implements View.OnFocusChangeListener {
    private final LoginActivity activity;

    LoginActivityFocusChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onEmailFocusChanged(view, hasFocus);
    }
}
