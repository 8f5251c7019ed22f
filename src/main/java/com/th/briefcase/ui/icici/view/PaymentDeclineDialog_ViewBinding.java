/*
 * ButterKnife binding that assigns the dialog's yes and no text views from its inflated layout. It
 * clears both views on unbind.
 */
package com.th.briefcase.ui.icici.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class PaymentDeclineDialog_ViewBinding<T extends PaymentDeclineDialog> implements Unbinder {

    protected T target;

    public PaymentDeclineDialog_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails if the layout lacks the id or the view is not a TextView.
        target.mYesButton = Utils.findRequiredViewAsType(source, R.id.yes_button, "field 'mYesButton'",
                TextView.class);
        target.mNoButton = Utils.findRequiredViewAsType(source, R.id.no_button, "field 'mNoButton'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, because the first unbind nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mYesButton = null;
        target.mNoButton = null;

        this.target = null;
    }
}
