/*
 * Offers a retry when Home has nothing to show. show adds the dialog through a fragment
 * transaction, and onCreateView inflates the layout, binds the two buttons and attaches their
 * listeners. Each button handler dismisses the dialog first. Confirm then calls
 * HomeActivity.onRefresh when that activity is the host, so the reload takes the same path as pull
 * to refresh; with any other host, confirm only closes the dialog.
 */
package com.th.briefcase.ui.home.view;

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

/**
 * Shown by HomeActivity when no feed could be loaded and none is cached. Confirm reloads from the
 * server; cancel only closes the dialog. Every load dismisses it first.
 */
public class HomeRetryDialog extends DialogFragment {

    @BindView(R.id.confirm_button)
    Button mConfirmButton;

    @BindView(R.id.cancel_button)
    Button mCancelButton;

    Unbinder unbinder;

    public static HomeRetryDialog newInstance() {
        return new HomeRetryDialog();
    }

    public void show(FragmentManager fragmentManager) {
        try {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state; any exception from the transaction is dropped, and the dialog then simply
            // does not appear.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, "HomeRetryDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_retry, container, false);
        unbinder = ButterKnife.bind(this, view);
        mConfirmButton.setOnClickListener(new HomeRetryConfirmListener(this));
        mCancelButton.setOnClickListener(new HomeRetryCancelListener(this));
        // The title bar is removed, so only the inflated layout shows in the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, which runs before this; the binding throws if it
        // is unbound a second time.
        unbinder.unbind();
    }

    final void onConfirmClicked(View view) {
        dismissAllowingStateLoss();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).onRefresh();
        }
    }

    final void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }
}
