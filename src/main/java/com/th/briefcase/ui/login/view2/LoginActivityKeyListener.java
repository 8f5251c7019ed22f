/*
 * Hands every key event on its view to the login activity's password key handler and returns that
 * handler's result, which tells Android whether the key was consumed.
 */
package com.th.briefcase.ui.login.view2;

import android.view.KeyEvent;
import android.view.View;

final class LoginActivityKeyListener implements View.OnKeyListener {
    private final LoginActivity activity;

    LoginActivityKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return activity.onPasswordKeyPressed(view, keyCode, keyEvent);
    }
}
