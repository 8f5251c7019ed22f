/*
 * Shows a dialog asking the user to verify a given email, then sends them back to login whenever
 * it is dismissed. The email travels through the arguments Bundle into onCreate and is placed
 * between two string resources in onCreateView. The close button stores EXISTING as the user type
 * and dismisses. onDismiss stores it again, then either calls reopenLogin on a hosting
 * LoginActivity or starts a fresh LoginActivity in a cleared task and finishes the current host.
 */
package com.th.briefcase.ui.login.view2;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

public class VerifyEmailDialog extends DialogFragment {

    @BindView(R.id.verify_email_description)
    TextView mVerifyEmailDescription;
    Unbinder unbinder;
    private String userEmail = "";

    public static VerifyEmailDialog newInstance(String email) {
        VerifyEmailDialog fragment = new VerifyEmailDialog();
        Bundle extras = new Bundle();
        extras.putString("userEmail", email);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Uses the same add-with-state-loss pattern as the email change dialog; exceptions from the
     * transaction are swallowed.
     */
    public void showDialog(FragmentManager manager) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(VerifyEmailDialog.this, "VerifyEmailDialog");
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An absent or empty argument keeps the empty default, so the text becomes part one, a
        // space, then part two.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("userEmail"))) {
            userEmail = getArguments().getString("userEmail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_verify_email, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A space is added only after part one; part two is appended right after the email, so any
        // separator there must come from that resource.
        StringBuilder description = new StringBuilder(getString(R.string.verify_email_dialog_description_part1)).append(" ").append(userEmail).append(getString(R.string.verify_email_dialog_description_part2));
        mVerifyEmailDescription.setText(description);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the close button path, so the preference is written
        // here regardless of how the dialog was closed.
        AppPreferences.setUserType(AppConstants.UserType.EXISTING.name());
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).reopenLogin();
        } else {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the new
                // LoginActivity becomes the task's only screen, and finish() ends the current host
                // as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @OnClick(R.id.close_button)
    public void onViewClicked() {
        AppPreferences.setUserType(AppConstants.UserType.EXISTING.name());
        // Dismissing triggers onDismiss, which performs the return to login.
        dismissAllowingStateLoss();
    }

}
