/*
 * Assigns the dialog's confirm and cancel buttons from the inflated view and nulls them on unbind.
 * The target reference is dropped last, so a second unbind throws IllegalStateException instead of
 * clearing fields again.
 */
package com.th.briefcase.ui.home.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

/**
 * Binds the retry dialog's two buttons and clears them again on unbind.
 */
public class HomeRetryDialog_ViewBinding<T extends HomeRetryDialog> implements Unbinder {
    protected T target;

    public HomeRetryDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not a Button, so
        // dialog_home_retry must keep both ids.
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConfirmButton = null;
        target.mCancelButton = null;

        this.target = null;
    }
}
