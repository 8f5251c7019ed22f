/*
 * Tests of email sign-in on LoginActivity. Each test makes a fresh address, registers it through
 * LoginFlow with or without a plan, opens the login screen as GetAccessActivity would, and signs
 * in. The next screen is read with awaitStarted: SubscriptionActivity when there is no plan, and
 * for a subscriber a screen chosen by the login move type (PAYMENT goes to Settings,
 * ARTICLE_DETAILS to article details, none to Home). Refusals are checked by their toast text and
 * by User.getCurrentUser() staying null.
 */
package com.th.briefcase.ui.login;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.R;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.settings.view.SettingsActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.ui.login.LoginFlow.PASSWORD;
import static com.th.briefcase.ui.login.LoginFlow.awaitToast;
import static com.th.briefcase.ui.login.LoginFlow.newEmail;
import static com.th.briefcase.ui.login.LoginFlow.openLogin;
import static com.th.briefcase.ui.login.LoginFlow.registerUser;
import static com.th.briefcase.ui.login.LoginFlow.signInWithEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Email sign-in on the login screen and where it leads, against the sign-in and backend stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Reset runs before each test; newEmail adds nanoTime, so addresses never collide with
        // accounts from earlier tests.
        LoginFlow.reset();
    }

    @Test
    public void existingUserWithoutPlanSignsInAndIsOfferedTheSubscription() throws Exception {
        String email = newEmail("plain");
        registerUser(email, false);
        LoginActivity login = openLogin(AppConstants.UserType.EXISTING, null);

        signInWithEmail(login, email, PASSWORD);

        awaitStarted(SubscriptionActivity.class);
        // The stored current user carries the typed address, which shows the sign-in finished
        // before the move.
        assertEquals(email, User.getCurrentUser().getEmail());
    }

    @Test
    public void subscribedUserGoesWhereTheSignInWasAskedFrom() throws Exception {
        String email = newEmail("paid");
        registerUser(email, true);

        // One subscribed account signs in three times on new screens that differ only in move
        // type, so each destination follows from that value alone.
        signInWithEmail(openLogin(AppConstants.UserType.EXISTING, "PAYMENT"), email, PASSWORD);
        awaitStarted(SettingsActivity.class);

        signInWithEmail(openLogin(AppConstants.UserType.EXISTING, "ARTICLE_DETAILS"), email, PASSWORD);
        awaitStarted(ArticleDetailsActivity.class);

        signInWithEmail(openLogin(AppConstants.UserType.EXISTING, null), email, PASSWORD);
        awaitStarted(HomeActivity.class);
    }

    @Test
    public void legacyAccountTakesTheTypedPasswordOnFirstSignIn() throws Exception {
        String email = newEmail("legacy");
        // The account is created with the default password, but the reader types PASSWORD; after
        // the sign-in, FirebaseAuth accepts PASSWORD, so the typed password has replaced the
        // default.
        registerUser(email, BriefcaseUtils.getDefaultPassword(), false);
        LoginActivity login = openLogin(AppConstants.UserType.EXISTING, null);

        signInWithEmail(login, email, PASSWORD);

        awaitStarted(SubscriptionActivity.class);
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, PASSWORD).isSuccessful());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String email = newEmail("wrong");
        registerUser(email, false);
        LoginActivity login = openLogin(AppConstants.UserType.EXISTING, null);

        signInWithEmail(login, email, "not-the-password");

        awaitToast(login.getString(R.string.auth_failed));
        // A refused password leaves no current user stored.
        assertEquals(null, User.getCurrentUser());
    }

    @Test
    public void badInputIsRefusedBeforeSigningIn() throws Exception {
        LoginActivity login = openLogin(AppConstants.UserType.EXISTING, null);

        // Three bad inputs in turn: an empty password, a five-character password and an address
        // without @. Each gets its own toast, and the screen stays open throughout.
        signInWithEmail(login, "someone@example.com", "");
        awaitToast(login.getString(R.string.msg_email_password_required));
        signInWithEmail(login, "someone@example.com", "12345");
        awaitToast(login.getString(R.string.msg_short_password));
        signInWithEmail(login, "someone-at-example", PASSWORD);
        awaitToast(login.getString(R.string.msg_invalid_email));
        assertFalse(login.isFinishing());
    }
}
