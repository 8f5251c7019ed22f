/*
 * Dialog fragment that asks the user to confirm sign-out. onCreateView inflates the layout, binds
 * the yes and no buttons, and attaches listeners that call back into onYesClicked and onNoClicked.
 * Both dismiss the dialog, and yes then asks the hosting SettingsActivity to sign out. The binding
 * is released in onDestroyView.
 */
package com.th.briefcase.ui.settings.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;

public class SignOutDialog extends DialogFragment {

    Unbinder unbinder;

    @BindView(R.id.yes_button)
    TextView mYesButton;
    @BindView(R.id.no_button)
    TextView mNoButton;

    public static SignOutDialog newInstance() {
        SignOutDialog fragment = new SignOutDialog();
        return fragment;
    }

    public void show(FragmentManager fm) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, "SignOutDialog");
            // Allowing state loss lets the commit go through after the host has saved its state.
            // Any exception here is swallowed, and the dialog is simply not shown.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            return;
        }
    }

    final void onNoClicked(final View view) {
        this.dismissAllowingStateLoss();
    }

    final void onYesClicked(final View view) {
        this.dismissAllowingStateLoss();
        // Dismiss comes first. The host is cast to SettingsActivity, so a different host type
        // would throw, while a detached fragment skips sign-out.
        if(((SettingsActivity) getActivity()) != null)  ((SettingsActivity) getActivity()).signOut();
    }

    @Override public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sign_out_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        mYesButton.setOnClickListener(new SignOutYesListener(this));
        mNoButton.setOnClickListener(new SignOutNoListener(this));
        // The no-title feature must be requested before the window content is set, which happens
        // after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
