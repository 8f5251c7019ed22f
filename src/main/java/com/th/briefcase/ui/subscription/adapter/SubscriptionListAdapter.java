/*
 * Shows subscription plans in a RecyclerView, inflating one subscription_row per plan. Each bind
 * fills the row's three text views from its plan and puts a click listener on the row layout. A
 * click looks the plan up again by position and hands it to the hosting SubscriptionActivity.
 */
package com.th.briefcase.ui.subscription.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;

import java.util.ArrayList;

public class SubscriptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<UserPlan> plans = null;
    private Context context;

    public SubscriptionListAdapter(Context context, ArrayList<UserPlan> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getItemCount() {
        // Only the constructor assigns plans, so an adapter built with a null list throws here.
        return plans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they identify list slots rather than particular plans.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so onBindViewHolder can cast every holder to
        // subscriptionViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_row, parent, false);
        return new subscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        subscriptionViewHolder viewHolder = (subscriptionViewHolder) holder;
        bindPlan(viewHolder, plans.get(position));
        // A fresh listener is attached on each bind, so a recycled row reports its current
        // position rather than the position it was first bound at.
        viewHolder.subscriptionLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * The context must be a SubscriptionActivity, or this cast throws ClassCastException; the
     * second argument is always false.
     */
    final void onItemClick(int position, View view) {
        ((SubscriptionActivity) context).onPlanClicked(plans.get(position), false);
    }

    /**
     * The strike price goes into priceTextView and the formatted price into actualPriceTextView.
     */
    private void bindPlan(subscriptionViewHolder holder, UserPlan plan) {
        holder.subscriptionDurationTextView.setText(plan.getDisplayName());
        holder.actualPriceTextView.setText(plan.getFormattedPrice());
        holder.priceTextView.setText(plan.getStrikePrice());
    }

    class subscriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.duration_text_view)
        TextView subscriptionDurationTextView;
        @BindView(R.id.actual_price_text_view)
        TextView actualPriceTextView;
        @BindView(R.id.price_text_view)
        TextView priceTextView;

        @BindView(R.id.subscription_layout)
        LinearLayout subscriptionLayout;

        private subscriptionViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so they must be bound before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }
    }
}
