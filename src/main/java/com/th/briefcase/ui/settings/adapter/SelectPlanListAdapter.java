/*
 * Shows the subscription plans on the settings screen as RecyclerView cards. Each bind fills a
 * card's heading and prices from the UserPlan at that position and attaches a
 * SelectPlanClickListener. A click comes back through onPlanClicked, which logs an analytics event
 * and passes the plan to the hosting SettingsActivity. The context must be a SettingsActivity,
 * because both binding and clicks cast it to that type.
 */
package com.th.briefcase.ui.settings.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

public class SelectPlanListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The list is kept by reference, so changes made to it elsewhere appear once the adapter is
     * notified.
     */
    private ArrayList<UserPlan> plans;

    public SelectPlanListAdapter(Context context, ArrayList<UserPlan> plans) {
        this.plans = plans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createPlanItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlanItem((PlanItemViewHolder) holder, position);
    }

    public void bindPlanItem(final PlanItemViewHolder holder, final int position) {

        final UserPlan plan = plans.get(position);

        holder.mPlanHeading.setText(plan.getDisplayName());
        holder.mCurrentAmount.setText(plan.getFormattedPrice());
        holder.mActualAmount.setText(plan.getStrikePrice());

        int screenWidth = BriefcaseUtils.getScreenWidth((SettingsActivity) context);

        int maginTwenty = context.getResources().getDimensionPixelOffset(R.dimen.margin_20);

        // A new listener on each bind ties the click to the plan shown now, even when holders are
        // recycled.
        holder.mSelectPlanItemLayout.setOnClickListener(new SelectPlanClickListener(SelectPlanListAdapter.this, plan));

    }

    final void onPlanClicked(UserPlan plan, View view) {
        // The event label joins name and price; for example, a plan named Monthly priced 99 gives
        // Monthly_99.
        String selectedPlan = plan.getDisplayName() + "_" + plan.getPrice();
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SELECTED, AnalyticsTracker.SETTINGS, selectedPlan);
        ((SettingsActivity) context).onPlanSelected(plan);
    }

    public PlanItemViewHolder createPlanItemViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves adding the item to the RecyclerView
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_plan_column_item, parent, false);
        return new PlanItemViewHolder(view);
    }

    class PlanItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectPlanItemLayout)
        CardView mSelectPlanItemLayout;

        @BindView(R.id.planHeading)
        TextView mPlanHeading;

        @BindView(R.id.currentAmount)
        TextView mCurrentAmount;

        @BindView(R.id.actualAmount)
        TextView mActualAmount;


        private PlanItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from this item's views.
            ButterKnife.bind(this, itemView);

        }

    }
}
