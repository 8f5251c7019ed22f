/*
 * Runs the sign-in and sign-up screen. It reads the user type from preferences to choose the mode,
 * fills the email field from saved or restored details, and passes email/password, Google,
 * Facebook and Truecaller sign-in actions to an injected presenter object. The presenter reports
 * back through this activity's setters and navigation methods, and onActivityResult routes each
 * returned result to Google, Truecaller, the forgot-password handling or the Facebook callback
 * manager. Boolean flags carry state from onCreate and onActivityResult to onResume, where
 * refreshLoginView decides what to restore. Injection in onCreate must come before any click
 * handler runs, because every handler calls the presenter.
 */
package com.th.briefcase.ui.login.view2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.App;
import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTHButton;
import com.th.briefcase.di2.LoginModule;
import com.th.briefcase.ui.base.view.BaseActivity;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.contract.LoginContract;
import com.th.briefcase.ui.login.dto.LastKnownLoginDetails;
import com.th.briefcase.ui.login.dto.PaidUsersOnDevice;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.subscription.model.UserPlan;
import com.th.briefcase.ui.subscription_cancel.SubscriptionCancelActivity;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements LoginContract.Presenter, ITrueCallback {

    // Request code for the forgot password screen
    private static int forgotPasswordRequestCode = 3;

    /**
     * These view fields are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are set back to null on unbind.
     */
    @BindView(R.id.button_facebook_sign_in)
    CustomTHButton mFacebookLoginButton;
    @BindView(R.id.button_google_log_in)
    CustomTHButton mGoogleLoginButton;
    @BindView(R.id.button_true_caller_log_in)
    CustomTHButton mTrueCallerLoginButton;
    @BindView(R.id.login_bottom_bar)
    LinearLayout mLoginBottomBar;
    @BindView(R.id.serverSignInButton)
    Button mServerSignInButton;
    @BindView(R.id.login_scroll_view)
    ScrollView mLoginScrollView;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.userType)
    TextView mUserType;
    @BindView(R.id.terms_conditions)
    TextView mTerms;
    @BindView(R.id.cancellation_policy)
    TextView mPolicy;
    @BindView(R.id.login_root_layout)
    ViewGroup mLoginRootLayout;

    /**
     * Injected through LoginModule in onCreate; it is null until then, and every sign-in path
     * calls into it.
     */
    LoginContract.View2 presenter;

    private FirebaseAuth firebaseAuth;

    private com.facebook.CallbackManager facebookCallbackManager;
    private TrueClient trueClient;

    public GoogleApiClient googleApiClient;

    /**
     * Stored by the presenter through setAccessToken and handed back by getAccessToken; this class
     * does not read it itself.
     */
    private String accessToken;

    /**
     * Set by the presenter or restored from the reopen-user extra, then forwarded to
     * MyDetailsActivity and to the reopened login intent.
     */
    private User user;

    /**
     * Both come from the pending-intent extra in onCreate and stay null when that extra is absent;
     * the pending intent is forwarded on every restart or navigation.
     */
    private UserPlan userPlan = null;
    private GetAccessPendingIntent getAccessPendingIntent = null;

    /**
     * One-shot flag from the reopen extra; refreshLoginView clears it together with the password
     * field.
     */
    private boolean reopenDialogOpen = false;
    /**
     * Set from the forgot-password result; refreshLoginView then saves the typed password into
     * reopenPassword before clearing the field.
     */
    private boolean forgotPasswordDismissed = false;
    /**
     * Defaults to HOME unless the pending intent supplies a login move type; returned by
     * getBackTarget.
     */
    private AppConstants.BackTarget origin = AppConstants.BackTarget.HOME;
    /**
     * Reloaded from AppPreferences on each refreshLoginView; every value other than NEW is treated
     * as an existing user.
     */
    private AppConstants.UserType accountType = AppConstants.UserType.EXISTING;
    /**
     * Fallback returned by getPasswordText when the password field is blank.
     */
    private String reopenPassword = "";

    /**
     * Set just before a connected Google or Facebook sign-in so that the next onResume, on return
     * from that flow, skips sign-out and the view refresh and only clears the flag.
     */
    private boolean socialSignInInProgress = false;

    /**
     * Set by onLoginMethodSelected so refreshLoginView uses restoredEmail instead of the saved
     * login details; both are reset after the next refresh in existing-user mode.
     */
    private boolean emailRestored = false;
    private String restoredEmail = "";

    /**
     * Called at the end of onCreate, after the views are bound; the mode toggle, terms, policy and
     * forgot-password views get their listeners from the ButterKnife binding instead.
     */
    private void bindClickListeners() {

        mGoogleLoginButton.setOnClickListener(view -> {
            signInWithGoogle();
        });

        mFacebookLoginButton.setOnClickListener(view -> {
            signInWithFacebook();
        });

        mTrueCallerLoginButton.setOnClickListener(view -> onTrueCallerClick(view));

        // The lambda returns the handler's result, so the Enter key is consumed only on its
        // key-down event.
        mPassword.setOnKeyListener((view, i, keyEvent) -> onPasswordKeyPressed(view, i, keyEvent));

        mServerSignInButton.setOnClickListener(view -> onServerSignInClick(view));

        // Losing focus on the email field can open the email-change dialog; see
        // onEmailFocusChanged.
        mEmail.setOnFocusChangeListener((view, focused) -> onEmailFocusChanged(view, focused));
    }

    /**
     * The analytics event is logged before the connectivity check, so it is recorded even when
     * offline; the in-progress flag is set only when the sign-in actually starts.
     */
    private void signInWithFacebook() {
        logSignInEvent(AnalyticsTracker.FACEBOOK);
        if (isConnected()) {
            socialSignInInProgress = true;
            presenter.onFacebookSignIn();
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    private void signInWithGoogle() {
        logSignInEvent(AnalyticsTracker.GOOGLE);
        if (isConnected()) {
            socialSignInInProgress = true;
            presenter.onGoogleSignIn();
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    private void logNewUserEvent(String type) {
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.SIGN_UP, type);
    }

    private void logExistingUserEvent(String type) {
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.SIGN_IN, type);
    }

    /**
     * Picks the sign-up category only for NEW users; every other user type is logged as a sign-in.
     */
    private void logSignInEvent(String type) {
        if (accountType == AppConstants.UserType.NEW) {
            logNewUserEvent(type);
        } else {
            logExistingUserEvent(type);
        }
    }

    /**
     * After the base class shows loading, this scrolls the form down toward the screen height;
     * ScrollView limits the vertical target to its scroll range.
     */
    @Override
    public void onLoadingShown() {
        super.onLoadingShown();
        mLoginScrollView.smoothScrollTo(-500, BriefcaseUtils.getScreenHeight(this));
    }

    @Override
    public void navigateBack() {
        presenter.handleBackPress();
    }

    /**
     * In NEW mode it sets the sign-up title and the "existing user" prompt. Otherwise it refills
     * the email, handles the reopen and forgot-password state, moves focus, and sets the sign-in
     * title. In both cases it finally reports the mode to the presenter.
     */
    public void refreshLoginView() {

        accountType = AppPreferences.getUserType();

        if (accountType == AppConstants.UserType.NEW) {

            accountType = AppConstants.UserType.NEW;

            setTitleText(getString(R.string.sign_up));

            // Two colours are used: characters from 0 up to the length of the black string get the
            // bottom-bar colour, and the rest are red. For example, with a 22-character prompt and
            // a 15-character black part, characters 0–15 are grey and 15–22 are red. The black
            // string must not be longer than the full prompt, or setSpan fails.
            SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.existing_user));

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_bottom_bar_text_color)), 0,
                    getString(R.string.existing_user_black).length(),
                    0);

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_default_red)),
                    getString(R.string.existing_user_black).length(),
                    getString(R.string.existing_user).length(),
                    0);

            mUserType.setText(str);

            updateToolbar();

        } else {

            // Saved details are used only when onLoginMethodSelected has not supplied an email.
            if (!emailRestored) {
                LastKnownLoginDetails lastKnownLoginDetails = AppPreferences.getLastKnownUserDetails();

                // Only logins of the email type prefill the fields; social logins leave them as
                // they are.
                if (lastKnownLoginDetails != null && lastKnownLoginDetails.getLoginType() == AppConstants.LoginType.EMAIL) {
                    if (!TextUtils.isEmpty(lastKnownLoginDetails.getEmail())) {
                        mEmail.setText(lastKnownLoginDetails.getEmail());
                    }

                    if (!TextUtils.isEmpty(lastKnownLoginDetails.getPassword())) {
                        mPassword.setText(lastKnownLoginDetails.getPassword());
                        mPassword.setText("");
                    }
                }
            } else {
                mEmail.setText(restoredEmail);
                mPassword.setText("");
            }

            // Example: after the forgot-password screen is dismissed with "abc" typed,
            // reopenPassword becomes "abc" and the field is cleared, so getPasswordText still
            // returns "abc". In a normal refresh, reopenPassword is reset to "".
            if (reopenDialogOpen || forgotPasswordDismissed) {

                reopenDialogOpen = false;

                if (forgotPasswordDismissed) {
                    reopenPassword = getPasswordText();
                }

                forgotPasswordDismissed = false;
                mPassword.setText("");

            } else {
                reopenPassword = "";
            }

            // Focus goes to whichever field the user still needs to fill.
            if (TextUtils.isEmpty(mEmail.getText().toString())) {
                mEmail.requestFocus();
            } else {
                mPassword.requestFocus();
            }

            setTitleText(getString(R.string.sign_in_title3));

            SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.new_user));

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_bottom_bar_text_color)), 0,
                    getString(R.string.new_user_black).length(),
                    0);

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_default_red)),
                    getString(R.string.new_user_black).length(),
                    getString(R.string.new_user).length(),
                    0);

            mUserType.setText(str);

            updateToolbar();

            // Clearing the restore state makes the next refresh read the saved preferences again.
            restoredEmail = "";
            emailRestored = false;
        }

        // Runs in both modes, so the presenter always learns the mode that was finally chosen.
        presenter.setAuthTitle(accountType);
    }

    /**
     * Returns the trimmed field text, or reopenPassword when the field is blank, or "" if reading
     * the field throws.
     */
    public String getPasswordText() {
        try {
            String password = mPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                return password;
            }
            return reopenPassword;
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return "";
        }
    }

    /**
     * In NEW mode it restarts with the current intent plus the pending intent, the reopen flag,
     * the password and the user, all read back in onCreate. Otherwise it only refreshes.
     */
    public void reopenLogin() {
        if (accountType == AppConstants.UserType.NEW) {
            Intent intent = getIntent();
            intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
            intent.putExtra("LOGIN_REOPEN_DIALOG_OPEN_KEY", true);
            intent.putExtra("LOGIN_REOPEN_PASSWORD_INTENT_KEY", getPasswordText());
            intent.putExtra("LOGIN_REOPEN_USER_INTENT_KEY", user);
            finish();
            startActivity(intent);
        } else {
            // Calling onResume directly runs the refresh again, unless a social sign-in is
            // pending; in that case it just clears that flag.
            onResume();
        }
    }

    /**
     * Toolbar of the login screen after a mode change: back button shown, sign-up and sign-out hidden.
     */
    private void updateToolbar() {
        showBackButton();
        hideSignUpButton();
        hideSignOutButton();
    }

    @Override
    public String getEmail() {
        return mEmail.getText().toString().trim();
    }

    /**
     * Performs the same connectivity check and presenter call as pressing Enter in the password
     * field.
     */
    final void onServerSignInClick(View view) {
        if (isConnected()) {
            presenter.onSignInClicked();
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fires only when focus is lost, at least one paid user is stored on the device, and the typed
     * email is not among them. It then records EMAIL as the chosen login type and opens the dialog
     * with no user, an empty country, sign-up off and show-after-login on.
     */
    final void onEmailFocusChanged(View view, boolean focused) {
        if (!focused && PaidUsersOnDevice.getAll() != null && PaidUsersOnDevice.getAll().size() > 0 &&
                !PaidUsersOnDevice.existsForEmail(mEmail.getText().toString())) {

            AppPreferences.setUserSelectedLoginType(AppConstants.LoginType.EMAIL);
            showEmailChangeDialog((ArrayList<PaidUsersOnDevice>) PaidUsersOnDevice.getAll(),
                    null, mEmail.getText().toString(), "", false, true);
        }
    }

    /**
     * Also shares the client with the whole app through App.
     */
    @Override
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
        App.getInstance().setGoogleApiClient(googleApiClient);
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Focus moves to the password field even when user is null; only a non-null user reaches the
     * presenter.
     */
    public void proceedWithUser(User user, String password, boolean verificationPending) {
        mPassword.requestFocus();
        if (user != null) {
            presenter.onUserLoaded(user, password, verificationPending);
        }
    }

    @Override
    public void setServerSignInText(String email) {
        mServerSignInButton.setText(email);
    }

    /**
     * The email type stores the email for the refresh to restore. Google or Facebook starts that
     * sign-in only when it is not already the login type selected in preferences. emailRestored is
     * set in every case, so the refresh writes restoredEmail into the field.
     */
    public void onLoginMethodSelected(String userEmail, AppConstants.LoginType loginType) {
        hideProgress();
        emailRestored = true;
        // Login types are compared by enum name.
        if (TextUtils.equals(loginType.name(), AppConstants.LoginType.EMAIL.name())) {
            this.restoredEmail = userEmail;
        } else if (TextUtils.equals(loginType.name(), AppConstants.LoginType.GOOGLE.name()) && AppPreferences.getUserSelectedLoginType() != AppConstants.LoginType.GOOGLE) {
            signInWithGoogle();
        } else if (TextUtils.equals(loginType.name(), AppConstants.LoginType.FACEBOOK.name()) && AppPreferences.getUserSelectedLoginType() != AppConstants.LoginType.FACEBOOK) {
            signInWithFacebook();
        }
        refreshLoginView();
    }

    /**
     * All sessions are signed out before the dialog opens.
     */
    @Override
    public void showEmailChangeDialog(ArrayList<PaidUsersOnDevice> paidUsersOnDevice, User user, String newEmail, String country, boolean signUp, boolean showDialogAfterLogin) {
        BriefcaseUtils.signOutAll();
        LoginEmailChangeDialog.newInstance(paidUsersOnDevice, user, newEmail, country, signUp, showDialogAfterLogin)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Only the key-down event of Enter triggers sign-in and is consumed; every other key,
     * including the Enter key-up, returns false so the field handles it.
     */
    final boolean onPasswordKeyPressed(View view, int i, KeyEvent keyEvent) {
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                (i == KeyEvent.KEYCODE_ENTER)) {
            if (isConnected()) {
                presenter.onSignInClicked();
            } else {
                showToast(getString(R.string.no_internet_connection));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getPassword() {
        return mPassword.getText().toString().trim();
    }

    /**
     * No in-progress flag is set here, so the onResume after the Truecaller screen runs the full
     * refresh.
     */
    final void onTrueCallerClick(View view) {
        logSignInEvent(AnalyticsTracker.TRUECALLER);
        if (isConnected()) {
            presenter.onTrueCallerSignIn();
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public AppConstants.UserType getUserType() {
        return accountType;
    }

    @Override
    public FirebaseAuth getFirebaseAuth() {
        return firebaseAuth;
    }

    @Override
    public com.facebook.CallbackManager getCallbackManager() {
        return facebookCallbackManager;
    }

    @Override
    public TrueClient getTrueClient() {
        return trueClient;
    }

    @Override
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Must match the literal 2 checked in onActivityResult.
     */
    @Override
    public int getGoogleSignInRequestCode() {
        return 2;
    }


    /**
     * Passes the user, the pending intent and, only when non-empty, the password (field text or
     * reopen fallback). It then finishes, so back does not return to login.
     */
    @Override
    public void navigateToMyDetails() {
        Intent intent = new Intent(new Intent(this, MyDetailsActivity.class));
        intent.putExtra("USER_INTENT_KEY", user);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent());
        if (!TextUtils.isEmpty(getPasswordText())) {
            intent.putExtra("USER_PASSWORD_INTENT_KEY", getPasswordText());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Starts a fresh login screen that keeps only the pending intent; the reopen password, flag
     * and user are dropped.
     */
    @Override
    public void recreateLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", getAccessPendingIntent);
        startActivity(intent);
        finish();
    }

    @Override
    public AppConstants.BackTarget getBackTarget() {
        return this.origin;
    }

    @Override
    public UserPlan getUserPlan() {
        return userPlan;
    }

    final void onFacebookClick(View view) {
        signInWithFacebook();
    }

    final void onGoogleClick(View view) {
        signInWithGoogle();
    }

    /**
     * Routing order: code 2 is the Google result; any other code is offered to Truecaller first,
     * which returns if it consumed it; then a forgot-password result with data sets the flag;
     * anything left goes to the Facebook callback manager. The Google branch also reaches the
     * Facebook manager, because 2 is not the forgot-password code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries the Google sign-in result
        if (requestCode == 2) {
            try {
                // Both failure and an exception hide the progress indicator so the screen does not
                // stay busy.
                com.google.android.gms.auth.api.signin.GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    presenter.onGoogleAccountReceived(result.getSignInAccount());
                } else {
                    hideProgress();
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
                hideProgress();
            }
        } else if (trueClient != null) {
            if (trueClient.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        // A forgot-password result without data is not consumed here and is passed to the Facebook
        // manager.
        if (requestCode == forgotPasswordRequestCode && data != null) {
            forgotPasswordDismissed = data.getBooleanExtra("FORGOT_PASSWORD_DIALOG_DISMISS_INTENT_KEY", false);
            return;
        }

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }

    /**
     * Order: inflate, bind views, inject the presenter, read extras, create the SDK clients, let
     * the presenter set up Google and Facebook, build the clickable terms and policy text, then
     * attach listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_login);
        setUnbinder(ButterKnife.bind(this));

        ((App) getApplicationContext()).getApplicationComponent()
                .plus(new LoginModule(this, this))
                .inject(this);

        // The extras come from reopenLogin, recreateLogin or the screen that opened login; each
        // one is optional.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY") != null) {
                GetAccessPendingIntent pendingIntent = bundle.getParcelable("GET_ACCESS_PENDING_INTENT_KEY");
                // The null check above already excludes null; an assert runs only when assertions
                // are enabled.
                assert pendingIntent != null;
                getAccessPendingIntent = pendingIntent;
                if (getAccessPendingIntent.getLoginMoveType() != null) {
                    origin = getAccessPendingIntent.getLoginMoveType();
                }
                if (getAccessPendingIntent.getUserPlan() != null) {
                    userPlan = getAccessPendingIntent.getUserPlan();
                }
            }

            // Copied only when non-empty, so a blank extra keeps the default "".
            if (!TextUtils.isEmpty(bundle.getString("LOGIN_REOPEN_PASSWORD_INTENT_KEY", ""))) {
                reopenPassword = bundle.getString("LOGIN_REOPEN_PASSWORD_INTENT_KEY");
            }

            // Defaults to false when the extra is missing, so a normal launch does not clear the
            // password.
            reopenDialogOpen = bundle.getBoolean("LOGIN_REOPEN_DIALOG_OPEN_KEY", false);

            if (bundle.getParcelable("LOGIN_REOPEN_USER_INTENT_KEY") != null) {
                user = bundle.getParcelable("LOGIN_REOPEN_USER_INTENT_KEY");
            }
        }

        // Created before the presenter calls below, so getFirebaseAuth, getCallbackManager and
        // getTrueClient return non-null values from then on.
        firebaseAuth = FirebaseAuth.getInstance();
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        trueClient = new TrueClient(this, this);
        presenter.initGoogleApiClient();
        presenter.onFacebookLogin();

        String termsString = getString(R.string.login_terms_conditions);
        SpannableStringBuilder termsSpannableText = new SpannableStringBuilder(termsString);
        // The whole string is one clickable span drawn in the bottom-bar colour.
        // LinkMovementMethod makes the span receive taps, and the transparent highlight hides the
        // press highlight.
        termsSpannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, TermsConditionsActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.login_bottom_bar_text_color));
            }
        }, 0, termsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTerms.setText(termsSpannableText);
        mTerms.setMovementMethod(LinkMovementMethod.getInstance());
        mTerms.setHighlightColor(Color.TRANSPARENT);


        String policyString = getString(R.string.subscription_cancellation_policy_label);
        SpannableStringBuilder policySpannableText = new SpannableStringBuilder(policyString);
        // Same pattern as the terms text, opening the cancellation policy screen.
        policySpannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, SubscriptionCancelActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.login_bottom_bar_text_color));
            }
        }, 0, policyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPolicy.setText(policySpannableText);
        mPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicy.setHighlightColor(Color.TRANSPARENT);

        bindClickListeners();
    }

    /**
     * A generic failure toast is shown first, then one chosen by error type: 1 gives no internet,
     * 2 gives sharing failed, and any other type gives the no-Truecaller message.
     */
    @Override
    public void onFailureProfileShared(final TrueError trueError) {
        int mError = trueError.getErrorType();
        showToast(getString(R.string.msg_failed_sharing));

        String message;

        switch (mError) {
            case 1:
                message=getString(R.string.no_internet_connection);
                break;
            case 2:
                message=getString(R.string.msg_failed_sharing);
                break;
            default:
                message=getString(R.string.msg_no_true_caller);
                break;
        }
        showToast(message);
    }

    /**
     * With no social sign-in pending, this signs out, hides progress, refreshes the view and
     * tracks the screen for the current mode. When one is pending, only the flag is cleared, so
     * the returning flow keeps its progress and session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!socialSignInInProgress) {
            BriefcaseUtils.signOutWithAnalytics();
            hideProgress();
            refreshLoginView();
            if (accountType == AppConstants.UserType.NEW) {
                AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.SIGN_UP_SCREEN);
            } else {
                AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.SIGN_IN_SCREEN);
            }
        } else {
            socialSignInInProgress = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A successful Truecaller profile goes straight to the presenter.
     */
    @Override
    public void onSuccesProfileShared(final TrueProfile trueProfile) {
        presenter.onTrueCallerProfile(trueProfile);
    }

    /**
     * Called through the debounced listeners in LoginActivity_ViewBinding; tapping the user-type
     * text asks the presenter to switch between sign-in and sign-up.
     */
    @OnClick({R.id.userType, R.id.terms_conditions, R.id.cancellation_policy, R.id.forgotPassword})
    public void onViewClicked(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.userType:
                presenter.toggleAccountMode();
                break;
            case R.id.cancellation_policy:
                intent = new Intent(this, SubscriptionCancelActivity.class);
                startActivity(intent);
                break;
            case R.id.terms_conditions:
                intent = new Intent(this, TermsConditionsActivity.class);
                startActivity(intent);
                break;
            case R.id.forgotPassword:
                presenter.onForgotPassword();
                break;
        }
    }

    /**
     * Started for a result so that the dismissal flag comes back in onActivityResult; the trimmed
     * email is passed along to prefill that screen.
     */
    @Override
    public void showForgotPassword() {
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.CLICKED, AnalyticsTracker.SIGN_IN, AnalyticsTracker.FORGOT_PASSWORD);
        Intent intent0 = new Intent(this, ForgotPasswordActivity.class);
        intent0.putExtra("USER_EMAIL_INTENT_KEY", mEmail.getText().toString().trim());
        startActivityForResult(intent0, forgotPasswordRequestCode);
    }

    @Override
    public GetAccessPendingIntent getAccessPendingIntent() {
        return getAccessPendingIntent;
    }

}
