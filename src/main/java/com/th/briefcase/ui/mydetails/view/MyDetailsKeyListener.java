/*
 * Forwards key events from the pin code field to MyDetailsActivity.handleEnterKey and returns its
 * answer, so the activity decides whether each event is consumed.
 */
package com.th.briefcase.ui.mydetails.view;

import android.view.KeyEvent;
import android.view.View;

final class MyDetailsKeyListener implements View.OnKeyListener {

    private final MyDetailsActivity activity;

    MyDetailsKeyListener(MyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return activity.handleEnterKey(view, keyCode, event);
    }
}
