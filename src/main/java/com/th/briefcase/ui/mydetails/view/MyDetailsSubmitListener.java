/*
 * Sends clicks on the submit button to MyDetailsActivity.onSubmitClicked, which checks
 * connectivity and picks the presenter call.
 */
package com.th.briefcase.ui.mydetails.view;

import android.view.View;

final class MyDetailsSubmitListener implements View.OnClickListener {

    private final MyDetailsActivity activity;

    MyDetailsSubmitListener(MyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked(view);
    }
}
