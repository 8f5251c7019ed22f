/*
 * Hosts the reset-password screen. It binds the email field and submit button, gets FirebaseAuth,
 * lets Dagger inject the presenter, prefills the email from the intent extras, then attaches the
 * listeners. Submit clicks and Enter key-downs reach the presenter only when connected; otherwise
 * they show a no-connection toast. getAccessPendingIntent ends the flow: it marks the user as
 * existing and returns result code 2 with a dismiss flag.
 */
package com.th.briefcase.ui.forgotpassword.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.di2.ForgotPasswordModule;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.forgotpassword.contract.ForgotPasswordContract;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.ResetView {

    @BindView(R.id.email)
    EditText mEmail;

    @BindView(R.id.submitButton)
    Button mSubmitButton;
    /**
     * Set by Dagger during onCreate, which happens before setupListeners, so the presenter exists
     * when a click or key can arrive.
     */
    ForgotPasswordContract.Presenter presenter;
    /**
     * Read by the presenter through getAuth when it sends the reset mail.
     */
    private FirebaseAuth auth;

    private void setupListeners() {

        mSubmitButton.setOnClickListener(new SubmitClickListener(this));
        mEmail.setOnKeyListener(new EmailKeyListener(this));
    }

    @Override
    public String getEmail() {
        return mEmail.getText().toString().trim();
    }

    final void onSubmitClicked(View view) {
        if (this.isConnected()) {
            presenter.onResetClicked();
        } else {
            this.showToast(this.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Only the key-down of Enter acts, so one press sends one request. Its key-up and every other
     * key return false and go on to the field.
     */
    final boolean onEmailKey(View view, int keyCode, KeyEvent event) {

        // If the event is a key-down event on the "enter" button
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Perform action on key press
            if (this.isConnected()) {
                presenter.onResetClicked();
            } else {
                this.showToast(this.getString(R.string.no_internet_connection));
            }

            return true;
        }
        return false;
    }

    @Override
    public FirebaseAuth getAuth() {
        return auth;
    }

    /**
     * Called from the dialog's close button, from the dialog's onDestroyView, and from the
     * presenter when the dialog can't be shown, so one dismissal can call it twice. setResult
     * comes before finish so the caller receives code 2 and the extra.
     */
    public void getAccessPendingIntent() {
        AppPreferences.setUserType(AppConstants.UserType.EXISTING.name());
        Intent intent = new Intent();
        intent.putExtra("FORGOT_PASSWORD_DIALOG_DISMISS_INTENT_KEY", true);
        setResult(2, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_forgot_password);

        setUnbinder(ButterKnife.bind(this));
        auth = FirebaseAuth.getInstance();

        // Initialize Dagger
        ((App)getApplicationContext()).getApplicationComponent().plus(new ForgotPasswordModule(this,this)).inject(this);

        Bundle activityIntent = getIntent().getExtras();
        // Prefills only when the extra is present and non-empty. The value is set as given and
        // trimmed later, when read.
        if(activityIntent != null && !TextUtils.isEmpty(activityIntent.getString("USER_EMAIL_INTENT_KEY"))){
            mEmail.setText(activityIntent.getString("USER_EMAIL_INTENT_KEY"));
        }

        setTitleText(getString(R.string.forgot_password_title));

        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking Forgot Password Screen
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.FORGOT_PASSWORD_SCREEN);

    }
}
