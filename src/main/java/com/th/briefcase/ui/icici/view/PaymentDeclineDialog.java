/*
 * Dialog that asks whether to abandon the ICICI payment. It inflates its layout, binds the yes and
 * no buttons and gives each a listener that calls back into this dialog. No dismisses it and
 * resets the activity's prompt state, so a later back press asks again. Yes dismisses it and sends
 * a back press to the activity, which then finishes with a cancel status.
 */
package com.th.briefcase.ui.icici.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;

public class PaymentDeclineDialog extends DialogFragment {

    @BindView(R.id.yes_button)
    TextView mYesButton;

    @BindView(R.id.no_button)
    TextView mNoButton;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound views are released in onDestroyView through the stored unbinder.
        View view = inflater.inflate(R.layout.dialog_payment_decline, container, false);
        unbinder = ButterKnife.bind(this, view);
        mYesButton.setOnClickListener(new YesButtonListener(this));
        mNoButton.setOnClickListener(new NoButtonListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static PaymentDeclineDialog newInstance() {
        return new PaymentDeclineDialog();
    }

    public void show(FragmentManager fm) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            // commitAllowingStateLoss lets the dialog be added even after the activity state is
            // saved. Any exception from the transaction is caught and the dialog is then not
            // shown.
            ft.add(this, "PaymentDeclineDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    final void onNoClicked(View view) {
        dismissAllowingStateLoss();
        // The cast requires the hosting activity to be an ICICIActivity; other hosts would throw
        // ClassCastException.
        if (getActivity() != null) {
            ((ICICIActivity) getActivity()).getAccessPendingIntent();

        }
    }

    final void onYesClicked(View view) {
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            // For ICICIActivity, the prompt flag is still true at this point, so the back press
            // finishes the screen with a CANCEL status.
            getActivity().onBackPressed();
        }
    }
}
