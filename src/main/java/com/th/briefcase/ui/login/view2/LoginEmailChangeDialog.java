/*
 * Shows a dialog naming the email of the last account in a saved list, and lets the user either go
 * on with the pending user or log back in with that saved account. newInstance packs every input
 * into the arguments Bundle, and onCreate unpacks it. onCreateView then reads the list's last
 * entry to choose the wording (email, Facebook or Google) and the highlighted email, signs out,
 * and wires the yes and no buttons. Yes hands the pending user and password to LoginActivity
 * unless the email already exists. No marks the user as existing and asks LoginActivity to log in
 * with the displayed email and its login type.
 */
package com.th.briefcase.ui.login.view2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTypefaceSpan;
import com.th.briefcase.ui.login.dto.PaidUsersOnDevice;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

public class LoginEmailChangeDialog extends DialogFragment {

    @BindView(R.id.no_button)
    TextView mNoButton;
    @BindView(R.id.yes_button)
    TextView mYesButton;
    Unbinder unbinder;
    @BindView(R.id.description)
    TextView mDescription;

    /**
     * Defaults keep the view code working when no arguments were set; getParcelableArrayList
     * returns null for an absent key, so savedEmailList can still end up null, which onCreateView
     * checks.
     */
    ArrayList<PaidUsersOnDevice> savedEmailList = new ArrayList<>();
    String email = "";
    User user;
    String savedPassword = "";
    boolean emailAlreadyExists = false;
    boolean fromEmailFocusChange = false;
    String loginType = "";
    String displayedEmail = "";

    /**
     * Values go through the arguments Bundle so they come back in onCreate when the fragment is
     * recreated; user and each list item must therefore be Parcelable.
     */
    public static LoginEmailChangeDialog newInstance(ArrayList<PaidUsersOnDevice> paidUserList, User user, String email, String savedPassword, boolean isEmailAlreadyExist, boolean fromEmailFocusChange) {
        LoginEmailChangeDialog fragment = new LoginEmailChangeDialog();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("savedEmailList", paidUserList);
        extras.putString("email", email);
        extras.putParcelable("user", user);
        extras.putString("savedPassword", savedPassword);
        extras.putBoolean("isEmailAlreadyExist", isEmailAlreadyExist);
        extras.putBoolean("isFromEmailFocusChange", fromEmailFocusChange);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, and any exception from the transaction is swallowed, so the dialog may simply not
     * appear.
     */
    public void showDialog(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(LoginEmailChangeDialog.this, "CLASS_LOGIN_EMAIL_CHANGE_DIALOG");
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to empty strings and false; with emailAlreadyExists false by
        // default, the yes button proceeds with the user.
        if (getArguments() != null) {
            savedEmailList = getArguments().getParcelableArrayList("savedEmailList");
            email = getArguments().getString("email", "");
            user = getArguments().getParcelable("user");
            savedPassword = getArguments().getString("savedPassword", "");
            emailAlreadyExists = getArguments().getBoolean("isEmailAlreadyExist", false);
            fromEmailFocusChange = getArguments().getBoolean("isFromEmailFocusChange", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_email_change_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        getString(R.string.id);
        // Only the last entry counts; a null or empty list leaves loginType and displayedEmail
        // empty, and each is overwritten only when that entry's value is non-empty.
        if(savedEmailList!=null && savedEmailList.size() > 0)
        {
            if(!TextUtils.isEmpty(savedEmailList.get(savedEmailList.size()-1).getLoginMode()))
                loginType = savedEmailList.get(savedEmailList.size()-1).getLoginMode();
            if(!TextUtils.isEmpty(savedEmailList.get(savedEmailList.size()-1).getUserEmail())) {
                displayedEmail = savedEmailList.get(savedEmailList.size()-1).getUserEmail();
            }
        }
        // EMAIL is the fallback: an empty or unmatched name makes valueOf throw
        // IllegalArgumentException, which is printed and leaves EMAIL selected.
        AppConstants.LoginType loginTypeEnum = AppConstants.LoginType.EMAIL;
        try {
            loginTypeEnum = AppConstants.LoginType.valueOf(loginType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String description = getString(R.string.login_mail_change_desc);
        Typeface font = Typeface.createFromAsset(
                getActivity().getAssets(), "fonts/PTSansRs_Italic.otf");
        // Facebook and Google each get their own wording; every other type, including the EMAIL
        // fallback, keeps the generic description.
        if(loginTypeEnum == AppConstants.LoginType.FACEBOOK)
        {
            description = getString(R.string.login_facebook_change_desc);
        }
        else if(loginTypeEnum == AppConstants.LoginType.GOOGLE)
        {
            description = getString(R.string.login_google_change_desc);
        }
        String fullDescription = description + displayedEmail + getString(R.string.login_change_desc);
        SpannableStringBuilder string = new SpannableStringBuilder(fullDescription);
        // The small text size covers the whole string, from index 0 to its full length.
        string.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.small_text_size)),0,fullDescription.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The previously used email is styled like a link
        string.setSpan(new CustomTypefaceSpan("", font), description.length(), (description.length() + displayedEmail.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The email occupies the range from description.length() to description.length() +
        // displayedEmail.length(); for example, a 20-character prefix and a 15-character email
        // give 20 to 35 for all three email spans.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_link_color)),description.length(), (description.length() + displayedEmail.length()), 0);
        string.setSpan(new UnderlineSpan(),description.length(), (description.length() + displayedEmail.length()), 0);
        mDescription.setText(string);
        mDescription.setMovementMethod(LinkMovementMethod.getInstance());
        mDescription.setHighlightColor(Color.TRANSPARENT);
        // Sign-out happens as soon as the view is built, before the user picks either button.
        BriefcaseUtils.signOut();
        mYesButton.setOnClickListener(new LoginEmailChangeDialogYesClickListener(this));
        // The parsed type is captured now, so onNoClicked receives the same type that chose the
        // description.
        mNoButton.setOnClickListener(new LoginEmailChangeDialogNoClickListener(this, loginTypeEnum));

        // Removes the dialog title bar; DialogFragment has already created its dialog by the time
        // onCreateView runs.
        LoginEmailChangeDialog.this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view hierarchy is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Dismisses first, then hands user and password to LoginActivity only when emailAlreadyExists
     * is false, so the flag passed along is always false; when it is true, yes just closes the
     * dialog.
     */
    final void onYesClicked(View view)
    {
        dismissAllowingStateLoss();
        if (!emailAlreadyExists) {
            if (((LoginActivity) getActivity()) != null) {
                ((LoginActivity) getActivity()).proceedWithUser(user, savedPassword, emailAlreadyExists);
            }
        }
    }

    /**
     * Stores EXISTING as the user type, then asks LoginActivity to sign in with the displayed
     * email and the type captured when the buttons were wired.
     */
    final void onNoClicked(AppConstants.LoginType loginType, View view)
    {
        dismissAllowingStateLoss();
        if (((LoginActivity) getActivity()) != null) {
            AppPreferences.setUserType(AppConstants.UserType.EXISTING.name());
            ((LoginActivity) getActivity()).onLoginMethodSelected(displayedEmail, loginType);
        }
    }
}
