/*
 * Binds the dialog's OK button and clears it on unbind; a second unbind throws
 * IllegalStateException because the target has already been nulled.
 */
package com.th.briefcase.ui.article.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.briefcase.R;

@SuppressWarnings("unchecked")
public class SessionExpiredDialog_ViewBinding<T extends SessionExpiredDialog> implements Unbinder {
    protected T target;

    public SessionExpiredDialog_ViewBinding(T t, View source) {
        this.target = t;

        t.mOkButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'mOkButton'", Button.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.mOkButton = null;

        this.target = null;
    }
}
