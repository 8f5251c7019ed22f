/*
 * ButterKnife binding for ForceUpdateDialog: it looks up the three dialog views by id and assigns
 * them to the dialog's fields, and unbind clears them.
 */
package com.th.briefcase.ui.splash.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class ForceUpdateDialog_ViewBinding<T extends ForceUpdateDialog> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing from the inflated layout or the view has
     * a different type.
     */
    public ForceUpdateDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'mTitle'", TextView.class);
        target.mUpdateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'mUpdateButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mDescription = null;
            target.mTitle = null;
            target.mUpdateButton = null;
            this.target = null;
        }
    }
}
