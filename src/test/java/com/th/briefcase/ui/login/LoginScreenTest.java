/*
 * Drives LoginActivity through the jobs it has beyond email sign-in: a NEW reader's sign-up and
 * its VerifyEmailDialog, the userType toggle that relaunches the screen in the other mode, and the
 * terms and cancellation links. Robolectric only records started intents, so each relaunch is read
 * with awaitStarted and then built by hand from that intent. The sign-up test ends at
 * MyDetailsActivity because the backend has no record of the new account.
 */
package com.th.briefcase.ui.login;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.R;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.subscription_cancel.SubscriptionCancelActivity;
import com.th.briefcase.ui.terms.view.TermsConditionsActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.login.LoginFlow.PASSWORD;
import static com.th.briefcase.ui.login.LoginFlow.newEmail;
import static com.th.briefcase.ui.login.LoginFlow.openLogin;
import static com.th.briefcase.ui.login.LoginFlow.signInWithEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login screen's own jobs: sign-up of a new address with its email verification, switching
 * between sign-in and sign-up, and the legal links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() {
        LoginFlow.reset();
    }

    @Test
    public void newAddressSignsUpAndGoesOnOnceVerified() throws Exception {
        String email = newEmail("new");
        LoginActivity signUp = openLogin(AppConstants.UserType.NEW, null);

        signInWithEmail(signUp, email, PASSWORD);
        // The dialog is added asynchronously after sign-up; the wait needs both the tag and a
        // created view before the close button can be clicked.
        waitFor(() -> signUp.getSupportFragmentManager().findFragmentByTag("VerifyEmailDialog") != null
                && signUp.getSupportFragmentManager().findFragmentByTag("VerifyEmailDialog").getView() != null);
        DialogFragment verify = (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag("VerifyEmailDialog");
        // The new account is still unverified here; verifyEmail then changes that before the
        // dialog is closed.
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());

        // The user opens the mail, closes the dialog and signs in on the reopened screen.
        FirebaseAuth.verifyEmail(email);
        verify.getView().findViewById(R.id.close_button).performClick();
        // Closing the dialog relaunches Login with the stored type switched to EXISTING and the
        // email field pre-filled, which the next checks read from the rebuilt screen.
        Intent reopened = awaitStarted(LoginActivity.class);
        assertEquals(AppConstants.UserType.EXISTING, AppPreferences.getUserType());
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, reopened).setup().get();
        assertEquals(email, ((EditText) signIn.findViewById(R.id.email)).getText().toString());
        signInWithEmail(signIn, email, PASSWORD);

        // Signed in, but the backend does not know the user yet: the details are asked for.
        awaitStarted(MyDetailsActivity.class);
    }

    @Test
    public void toggleSwitchesBetweenSignInAndSignUp() throws Exception {
        LoginActivity signIn = openLogin(AppConstants.UserType.EXISTING, null);
        // An EXISTING reader sees the sign_in label; after the toggle the old screen is finishing
        // and the relaunch shows sign_up.
        assertEquals(signIn.getString(R.string.sign_in), ((Button) signIn.findViewById(R.id.serverSignInButton)).getText().toString());

        signIn.findViewById(R.id.userType).performClick();

        Intent relaunched = awaitStarted(LoginActivity.class);
        assertTrue(signIn.isFinishing());
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class, relaunched).setup().get();
        assertEquals(signUp.getString(R.string.sign_up), ((Button) signUp.findViewById(R.id.serverSignInButton)).getText().toString());
    }

    @Test
    public void legalLinksOpenTheirPages() throws Exception {
        LoginActivity login = openLogin(AppConstants.UserType.EXISTING, null);

        // Each link starts its own activity, and awaitStarted is called after each click so the
        // intents are matched in order.
        login.findViewById(R.id.terms_conditions).performClick();
        awaitStarted(TermsConditionsActivity.class);
        login.findViewById(R.id.cancellation_policy).performClick();
        awaitStarted(SubscriptionCancelActivity.class);
    }
}
