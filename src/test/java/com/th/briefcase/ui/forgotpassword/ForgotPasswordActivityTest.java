/*
 * Robolectric tests of ForgotPasswordActivity opened the way a user reaches it: from the login
 * screen's forgot-password link. openFromLogin types an email, taps the link, captures the
 * for-result request and builds the forgot-password screen from that Intent. The login controller
 * and the request stay in fields so that a test can hand the result back to the login screen.
 * LoginFlow.reset runs before each test.
 */
package com.th.briefcase.ui.forgotpassword;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.R;
import com.th.briefcase.ui.forgotpassword.view.ForgotPasswordActivity;
import com.th.briefcase.ui.login.LoginFlow;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.login.LoginFlow.awaitToast;
import static com.th.briefcase.ui.login.LoginFlow.newEmail;
import static com.th.briefcase.ui.login.LoginFlow.registerUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password, opened from the login screen's link, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private ActivityController<LoginActivity> login;
    private ShadowActivity.IntentForResult asked;

    @Before
    public void setUp() {
        LoginFlow.reset();
    }

    /** The login screen (sign-up mode) with this email typed, and the forgot-password link tapped. */
    private ForgotPasswordActivity openFromLogin(String email) {
        // User type NEW opens the login screen in sign-up mode.
        AppPreferences.setUserType(AppConstants.UserType.NEW.name());
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        ((EditText) login.get().findViewById(R.id.email)).setText(email);
        login.get().findViewById(R.id.forgotPassword).performClick();
        asked = shadowOf(login.get()).getNextStartedActivityForResult();
        // The link starts the screen for a result with request code 3, which the login screen
        // later receives back.
        assertEquals(3, asked.requestCode);
        // Building from the captured Intent passes the typed email through, and the first test
        // asserts it is prefilled.
        return Robolectric.buildActivity(ForgotPasswordActivity.class, asked.intent).setup().get();
    }

    @Test
    public void registeredEmailGetsTheResetLinkAndSignInFollows() throws Exception {
        String email = newEmail("forgot");
        registerUser(email, false);
        ForgotPasswordActivity forgot = openFromLogin(email);
        assertEquals(email, ((EditText) forgot.findViewById(R.id.email)).getText().toString());

        forgot.findViewById(R.id.submitButton).performClick();
        // The confirmation dialog is attached asynchronously, so the test waits until it exists
        // and has a view.
        waitFor(() -> forgot.getSupportFragmentManager().findFragmentByTag("ResetEmailPasswordDialog") != null
                && forgot.getSupportFragmentManager().findFragmentByTag("ResetEmailPasswordDialog").getView() != null);
        DialogFragment sent = (DialogFragment) forgot.getSupportFragmentManager().findFragmentByTag("ResetEmailPasswordDialog");
        // Exactly one reset email went out for this address.
        assertEquals(1, FirebaseAuth.passwordResetsSent(email));

        sent.getView().findViewById(R.id.close_button).performClick();
        idle();
        assertTrue(forgot.isFinishing());
        // Closing the dialog finishes the screen with result code 2.
        assertEquals(2, shadowOf(forgot).getResultCode());

        // Back on the login screen, now in existing-user mode.
        shadowOf(login.get()).receiveResult(asked.intent, shadowOf(forgot).getResultCode(), shadowOf(forgot).getResultIntent());
        login.pause().resume();
        // The primary button now reads sign in, so the login screen has switched to existing-user
        // mode.
        assertEquals(login.get().getString(R.string.sign_in), ((Button) login.get().findViewById(R.id.serverSignInButton)).getText().toString());
    }

    @Test
    public void unknownOrMalformedEmailIsRefused() throws Exception {
        // A fresh email that was never registered passes the format check and is refused as
        // unknown.
        ForgotPasswordActivity forgot = openFromLogin(newEmail("nobody"));

        forgot.findViewById(R.id.submitButton).performClick();
        awaitToast(forgot.getString(R.string.msg_user_not_registered));

        ((EditText) forgot.findViewById(R.id.email)).setText("nobody-at-example");
        forgot.findViewById(R.id.submitButton).performClick();
        awaitToast(forgot.getString(R.string.msg_invalid_email));
    }
}
