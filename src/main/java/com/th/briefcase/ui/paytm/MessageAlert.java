/*
 * Shows a single message in a dialog fragment, with an OK button that closes it. newInstance
 * stores the text under "message", and onCreate copies it into a field only when it is non-empty.
 * onCreateView inflates the layout, binds the message view and the button, sets the text and wires
 * the button to onOkClicked. The bindings made there are released in onDestroyView.
 */
package com.th.briefcase.ui.paytm;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTextPTSansBold;

public class MessageAlert extends DialogFragment {
    String message;
    Unbinder binder;

    public static MessageAlert newInstance(String msg) {
        MessageAlert messageAlert = new MessageAlert();
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        messageAlert.setArguments(bundle);
        return messageAlert;
    }

    /**
     * Always uses the same tag, so callers only need to pass a fragment manager.
     */
    public void show(FragmentManager supportFragmentManager) {
        super.show(supportFragmentManager, "MessageAlert");
    }

    @BindView(R.id.alert_message)
    TextView mMessageTextView;

    @BindView(R.id.ok_button)
    CustomTextPTSansBold mOkButton;

    /**
     * Allows state loss, so a late click after state saving does not throw.
     */
    final void onOkClicked(final View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty message leaves the field null, and the text view then shows nothing.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("message"))) {
            message = getArguments().getString("message");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_alert, container, false);
        binder = ButterKnife.bind(this, view);
        mMessageTextView.setText(message);
        mOkButton.setOnClickListener(new DismissClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is set in onCreateView, which always runs before this. Unbinding clears the two
        // bound view fields.
        binder.unbind();
    }
}
