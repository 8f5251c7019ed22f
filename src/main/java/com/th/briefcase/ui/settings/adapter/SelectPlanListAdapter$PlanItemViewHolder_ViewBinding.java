/*
 * Looks up the four views of a plan item by id and stores them in the holder's fields, then sets
 * them back to null on unbind. findRequiredViewAsType requires each id to be present in the item
 * layout with the expected widget type.
 */
package com.th.briefcase.ui.settings.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class SelectPlanListAdapter$PlanItemViewHolder_ViewBinding<T extends SelectPlanListAdapter.PlanItemViewHolder> implements Unbinder {
  protected T target;

  public SelectPlanListAdapter$PlanItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectPlanItemLayout = Utils.findRequiredViewAsType(source, R.id.selectPlanItemLayout, "field 'mSelectPlanItemLayout'", CardView.class);
    target.mPlanHeading = Utils.findRequiredViewAsType(source, R.id.planHeading, "field 'mPlanHeading'", TextView.class);
    target.mCurrentAmount = Utils.findRequiredViewAsType(source, R.id.currentAmount, "field 'mCurrentAmount'", TextView.class);
    target.mActualAmount = Utils.findRequiredViewAsType(source, R.id.actualAmount, "field 'mActualAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets the target reference to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectPlanItemLayout = null;
    target.mPlanHeading = null;
    target.mCurrentAmount = null;
    target.mActualAmount = null;

    this.target = null;
  }
}
