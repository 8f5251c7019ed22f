/*
 * Fills MessageAlert's message and OK-button fields from an inflated view, and clears them on
 * unbind. The lookup fails if either id is missing or has the wrong type.
 */
package com.th.briefcase.ui.paytm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansBold;

public class MessageAlert_ViewBinding<T extends MessageAlert> implements Unbinder {
    protected T target;

    public MessageAlert_ViewBinding(T target, View source) {
        this.target = target;

        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'mMessageTextView'", TextView.class);
        target.mOkButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'mOkButton'", CustomTextPTSansBold.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMessageTextView = null;
        target.mOkButton = null;

        this.target = null;
    }
}
