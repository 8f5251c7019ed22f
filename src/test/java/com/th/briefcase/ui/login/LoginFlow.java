package com.th.briefcase.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.R;
import com.th.briefcase.io.TestBackend;
import com.th.briefcase.ui.getaccess.model.GetAccessPendingIntent;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;

/**
 * Shared steps of the sign-in tests: accounts with the sign-in and backend stand-ins, the login
 * screen opened as the get-access screen opens it, and waiting for a toast.
 */
public final class LoginFlow {
    public static final String PASSWORD = "secret123";

    private LoginFlow() {
    }

    /**
     * Backend stand-in up, the sign-in stand-in empty and the day's user refresh done; call first
     * in @Before. Signed out, every screen's resume refreshes the user while it is due, and its late
     * 401 (forceSignOut) could end a session that the test's sign-in has stored meanwhile; the
     * social sign-in tests make it due again where Login resumes.
     */
    public static void reset() {
        TestBackend.start();
        FirebaseAuth.reset();
        AppPreferences.updateUserCallTime();
    }

    public static String newEmail(String prefix) {
        return prefix + System.nanoTime() + "@example.com";
    }

    /** A verified email account, known to the backend; with a plan when subscribed. */
    public static String registerUser(String email, boolean subscribed) {
        return registerUser(email, PASSWORD, subscribed);
    }

    public static String registerUser(String email, String password, boolean subscribed) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.verifyEmail(email);
        FirebaseAuth.getInstance().signOut();
        TestBackend.register(email, uid, subscribed);
        return uid;
    }

    /** The login screen as GetAccessActivity opens it (sign in: EXISTING, start subscription: NEW). */
    public static LoginActivity openLogin(AppConstants.UserType userType, String loginMoveType) {
        return loginScreen(userType, loginMoveType).get();
    }

    public static ActivityController<LoginActivity> loginScreen(AppConstants.UserType userType, String loginMoveType) {
        AppPreferences.setUserType(userType.name());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("GET_ACCESS_PENDING_INTENT_KEY", new GetAccessPendingIntent(loginMoveType, null));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    public static void signInWithEmail(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.serverSignInButton).performClick();
    }

    /** Runs the main looper until a toast with this text is shown. */
    public static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TestBackend.idle();
            if (ShadowToast.showedToast(text)) {
                return;
            }
            Thread.sleep(25);
        }
        fail("no toast \"" + text + "\"; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
