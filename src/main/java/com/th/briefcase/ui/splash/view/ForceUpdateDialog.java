/*
 * Shows a dialog that cannot be cancelled and tells the user to update the app. Its Update button
 * opens the app's store listing. newInstance puts the title and message into the fragment
 * arguments, onCreate reads them back, and onCreateView binds the views through ButterKnife and
 * fills them in. onDestroyView releases that binding, so onCreateView must have run first.
 */
package com.th.briefcase.ui.splash.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;

public class ForceUpdateDialog extends DialogFragment {

    @BindView(R.id.dialog_header)
    TextView mTitle;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.update_button)
    Button mUpdateButton;

    Unbinder unbinder;

    /**
     * These stay empty when the arguments are missing or hold empty strings.
     */
    private String message = "";
    private String title = "";


    /**
     * Keeping the text in the arguments Bundle means it is restored when the system recreates the
     * fragment.
     */
    public static ForceUpdateDialog newInstance(String title, String message) {
        ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog();
        Bundle arguments = new Bundle();
        arguments.putString("updateTitle", title);
        arguments.putString("updateMessage", message);
        forceUpdateDialog.setArguments(arguments);
        return forceUpdateDialog;
    }

    public void show(FragmentManager fragmentManager) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, "ForceUpdaetDialog");
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception exception) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("updateMessage"))) {
            message = getArguments().getString("updateMessage");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("updateTitle"))) {
            title = getArguments().getString("updateTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_force_update, container, false);
        // Back presses and touches outside the dialog do not dismiss it, so the user must choose
        // Update.
        setCancelable(false);
        // The views are bound before the text is set; the unbinder kept here is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        try {
            mTitle.setText(title);
            mDescription.setText(message);
            mUpdateButton.setOnClickListener(new ForceUpdateDialogClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    }

    /**
     * Uses a VIEW intent on the store listing's web address, which Android routes to an app that
     * can handle it.
     */
    final void onUpdateClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.th.briefcase"));
        startActivity(intent);
    }
}
