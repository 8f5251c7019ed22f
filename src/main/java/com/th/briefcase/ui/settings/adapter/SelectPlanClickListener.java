/*
 * Forwards a click on a plan card to the adapter, together with the plan that card was bound to,
 * so the adapter knows which plan was picked.
 */
package com.th.briefcase.ui.settings.adapter;

import android.view.View;

import com.th.briefcase.ui.subscription.model.UserPlan;

final class SelectPlanClickListener implements View.OnClickListener {

    private final SelectPlanListAdapter adapter;
    private final UserPlan plan;

    SelectPlanClickListener(SelectPlanListAdapter adapter, UserPlan plan) {
        this.adapter = adapter;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        adapter.onPlanClicked(plan, v);
    }

}
