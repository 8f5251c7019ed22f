/*
 * Binds the verify dialog's description text and close button, and undoes both on unbind. Close
 * clicks go to onViewClicked through Butter Knife's DebouncingOnClickListener, which drops clicks
 * that arrive right after one it has just handled.
 */
package com.th.briefcase.ui.login.view2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.briefcase.R;

public class VerifyEmailDialog_ViewBinding<T extends VerifyEmailDialog> implements Unbinder {
    protected T target;
    private View closeButton;

    public VerifyEmailDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mVerifyEmailDescription = Utils.findRequiredViewAsType(source, R.id.verify_email_description, "field 'mVerifyEmailDescription'", TextView.class);
        // The message names the method that needs the view, so a layout without the close button
        // fails with that text.
        closeButton = Utils.findRequiredView(source, R.id.close_button, "method 'onViewClicked'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVerifyEmailDescription = null;

        // Removing the listener stops the anonymous class from keeping the target reachable
        // through the button.
        closeButton.setOnClickListener(null);
        closeButton = null;

        this.target = null;
    }
}
