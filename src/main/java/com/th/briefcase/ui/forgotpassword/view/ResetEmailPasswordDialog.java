/*
 * Confirmation dialog saying a reset mail went to the given address. newInstance stores the email
 * in the arguments, onCreate reads it back, and onCreateView builds the message around it. The
 * close button and view destruction both cast the host to ForgotPasswordActivity and call
 * getAccessPendingIntent, so any other host fails with ClassCastException.
 */
package com.th.briefcase.ui.forgotpassword.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.th.briefcase.R;

public class ResetEmailPasswordDialog extends DialogFragment {

    /**
     * Stays empty when the argument is missing or empty, and the message is then built with no
     * address.
     */
    private String email = "";

    @BindView(R.id.verify_email_description)
    TextView mVerifyEmailDescription;

    @BindView(R.id.dialog_header)
    TextView mDialogHeader;

    Unbinder unbinder;

    public ResetEmailPasswordDialog() {
    }

    public static ResetEmailPasswordDialog newInstance(String email) {
        ResetEmailPasswordDialog fragment = new ResetEmailPasswordDialog();
        Bundle args = new Bundle();
        args.putString("userEmail", email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Commits while allowing state loss, so showing after the host has saved its state does not
     * throw. Any exception here is swallowed and never reaches the caller.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, "ResetEmailPasswordDialog");
            transaction.commitAllowingStateLoss();

        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("userEmail"))) {
                email = getArguments().getString("userEmail");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_verify_email, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        mDialogHeader.setText(getString(R.string.reset_email_password_dialog_header));
        StringBuilder stringBuilder = new StringBuilder(getString(R.string.reset_email_password_dialog_description_part1)).append(" ").append(email).append(getString(R.string.reset_email_password_dialog_description_part2));
        mVerifyEmailDescription.setText(stringBuilder);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after every view destruction, including a plain dismiss, so closing the dialog by
        // any route finishes the host activity.
        unbinder.unbind();
        assert getActivity() != null;

        ((ForgotPasswordActivity) getActivity()).getAccessPendingIntent();
    }

    @OnClick(R.id.close_button)
    public void onViewClicked() {
        // Checked only when assertions are enabled. Without them a null activity fails with
        // NullPointerException at the call below.
        assert getActivity() != null;

        ((ForgotPasswordActivity) getActivity()).getAccessPendingIntent();
        // The host is finished before the dismiss. The dismiss then reaches onDestroyView, which
        // calls getAccessPendingIntent a second time.
        dismissAllowingStateLoss();
    }
}
