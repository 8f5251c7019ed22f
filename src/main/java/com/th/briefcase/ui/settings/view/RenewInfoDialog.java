/*
 * Dialog explaining plan renewal that shows a platform name in bold inside an otherwise
 * normal-weight sentence. newInstance puts the platform string into the fragment arguments,
 * onCreate reads it back, and onCreateView splices it into the text and also binds the views with
 * ButterKnife. onDestroyView releases that binding.
 */
package com.th.briefcase.ui.settings.view;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.th.briefcase.customwidgets.CustomTypefaceSpan;

/**
 * Class for Renew info dialog
 */
public class RenewInfoDialog extends android.support.v4.app.DialogFragment {

  @BindView(R.id.description) TextView mDescription;
  @BindView(R.id.ok_button) Button mOkButton;

  private String platform;
  Unbinder unbinder;

  public RenewInfoDialog() {
    // Empty by default, so the length arithmetic in onCreateView still works when no platform was
    // supplied.
    platform = "";
  }

  public static RenewInfoDialog newInstance(String platform) {
    RenewInfoDialog dialog = new RenewInfoDialog();
    Bundle args = new Bundle();
    // Kept in the arguments rather than a field, so the value is restored when the system
    // re-creates the fragment.
    args.putString("platform", platform);
    dialog.setArguments(args);
    return dialog;
  }

  public void showDialog(android.support.v4.app.FragmentManager manager) {
    super.show(manager, "RenewInfoDialog");
  }

  final void onOkButtonClick(View view) {
    // Dismisses without throwing even if the host has already saved its state.
    dismissAllowingStateLoss();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null or empty arguments leave the empty default in place.
    if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("platform"))) {
      platform = getArguments().getString("platform");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_renew_info, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The text is description1, a space, the platform, then description2 with no separator before
    // it.
    StringBuilder description = new StringBuilder(getString(R.string.renew_plan_dialog_description1))
        .append(" ").append(platform).append(getString(R.string.renew_plan_dialog_description2));
    Typeface normalTypeface =
        Typeface.createFromAsset(getContext().getAssets(), "fonts/PTSansRs_Regular.otf");
    Typeface boldTypeface =
        Typeface.createFromAsset(getContext().getAssets(), "fonts/PTSansRs_Bold.otf");
    SpannableStringBuilder ssb = new SpannableStringBuilder(description);
    ssb.setSpan(new CustomTypefaceSpan("", normalTypeface), 0,
        getString(R.string.renew_plan_dialog_description1).length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    // With a 10-char description1 and a 3-char platform, bold covers indices 10 to 14, which is
    // the space plus the platform. Normal weight resumes from 14 to the end.
    ssb.setSpan(new CustomTypefaceSpan("", boldTypeface),
        getString(R.string.renew_plan_dialog_description1).length(),
        getString(R.string.renew_plan_dialog_description1).length() + platform.length() + 1,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    ssb.setSpan(new CustomTypefaceSpan("", normalTypeface),
        getString(R.string.renew_plan_dialog_description1).length() + platform.length() + 1,
        description.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    mDescription.setText(ssb);
    mOkButton.setOnClickListener(new RenewInfoClickListener(this));
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Relies on onCreateView having set unbinder first.
    unbinder.unbind();
  }

  @Override public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
