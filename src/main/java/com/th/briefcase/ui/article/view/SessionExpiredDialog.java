/*
 * Dialog for an expired session: building its view signs the user out, the OK button dismisses it,
 * and any dismissal opens the login screen and finishes the host activity. show adds it under a
 * fixed tag with a commit that tolerates saved state, so it can appear even after the host has
 * saved its state.
 */
package com.th.briefcase.ui.article.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.utils.BriefcaseUtils;

public class SessionExpiredDialog extends DialogFragment {

    @BindView(R.id.ok_button)
    Button mOkButton;

    Unbinder unbinder;

    public static SessionExpiredDialog newInstance(){
        SessionExpiredDialog dialog = new SessionExpiredDialog();
        return dialog;
    }

    /**
     * commitAllowingStateLoss allows showing after the host saved its state; any failure is
     * swallowed so the caller is not interrupted.
     */
    public void show(FragmentManager fragmentManager){
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, "SessionExpiredDialog");
            ft.commitAllowingStateLoss();
        }
        catch (Exception ignore){}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_session_expired_dialog, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Sign-out runs every time the view is created, before the user taps anything.
        BriefcaseUtils.signOutWithAnalytics();
        mOkButton.setOnClickListener(new SessionOkClickListener(this));
        // The title feature is requested here, before the dialog window receives its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;

    }

    final void onOkClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }
}
