/*
 * Looks up the dialog's three text views in the inflated layout, stores them on the target, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is missing or has the wrong
 * view type, so the layout must contain all three.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class LoginEmailChangeDialog_ViewBinding<T extends LoginEmailChangeDialog> implements Unbinder {
    protected T target;

    public LoginEmailChangeDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mNoButton = Utils.findRequiredViewAsType(source, R.id.no_button, "field 'mNoButton'", TextView.class);
        target.mYesButton = Utils.findRequiredViewAsType(source, R.id.yes_button, "field 'mYesButton'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoButton = null;
        target.mYesButton = null;
        target.mDescription = null;

        this.target = null;
    }
}
