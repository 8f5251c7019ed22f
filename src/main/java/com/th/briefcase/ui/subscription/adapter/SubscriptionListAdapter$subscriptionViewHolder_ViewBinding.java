/*
 * Binds and unbinds the four views of a subscription row holder with ButterKnife's Utils. The
 * constructor looks up each view by id in the row view, casts it to its expected type and stores
 * it in the holder. unbind clears those holder fields and then drops the holder reference, so a
 * second unbind call fails.
 */
package com.th.briefcase.ui.subscription.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class SubscriptionListAdapter$subscriptionViewHolder_ViewBinding<T extends SubscriptionListAdapter.subscriptionViewHolder> implements Unbinder {
    protected T holder;

    public SubscriptionListAdapter$subscriptionViewHolder_ViewBinding(T target, View source) {
        this.holder = target;
        target.subscriptionDurationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'subscriptionDurationTextView'", TextView.class);
        target.actualPriceTextView = Utils.findRequiredViewAsType(source, R.id.actual_price_text_view, "field 'actualPriceTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
        target.subscriptionLayout = Utils.findRequiredViewAsType(source, R.id.subscription_layout, "field 'subscriptionLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = holder;
        // A null holder means unbind has already run, because the end of each call sets holder to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.subscriptionDurationTextView = null;
        target.actualPriceTextView = null;
        target.priceTextView = null;
        target.subscriptionLayout = null;

        this.holder = null;
    }
}
