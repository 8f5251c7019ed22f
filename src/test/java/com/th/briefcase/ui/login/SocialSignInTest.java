/*
 * Each provider test goes through signInWith. It opens Login for an EXISTING reader, clicks the
 * provider button and checks the request code of the started-for-result intent. It then stops
 * Login, clears the user-call-completed preference, delivers a RESULT_OK answer built by the
 * provider class, and resumes Login. A known account lands on SubscriptionActivity, and a Facebook
 * answer without email gets a toast. A Truecaller profile without email goes to MyDetailsActivity
 * with a User extra. A paid account for another address saved on the device brings up the
 * email-change prompt: yes goes on, and no puts the saved address back.
 */
package com.th.briefcase.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.th.briefcase.R;
import com.th.briefcase.ui.login.dto.PaidUsersOnDevice;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.login.view2.LoginActivity;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AppConstants;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.login.LoginFlow.awaitToast;
import static com.th.briefcase.ui.login.LoginFlow.newEmail;
import static com.th.briefcase.ui.login.LoginFlow.loginScreen;
import static com.th.briefcase.ui.login.LoginFlow.openLogin;
import static com.th.briefcase.ui.login.LoginFlow.registerUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Google, Facebook and Truecaller sign-in: the provider's screen is answered by the host through
 * the stand-ins, and the answer goes through the same user handling as an email sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Before
    public void setUp() {
        LoginFlow.reset();
    }

    /**
     * Opens Login for an existing reader, taps the provider button and answers the screen it opens
     * for a result. That screen covers Login, which resumes with the day's user refresh due, as on
     * a phone for a signed-out reader.
     */
    private static LoginActivity signInWith(int button, int requestCode, Intent answer) {
        // The controller is kept so Login can be paused, stopped, restarted and resumed around the
        // provider's screen.
        ActivityController<LoginActivity> screen = loginScreen(AppConstants.UserType.EXISTING, null);
        LoginActivity login = screen.get();
        // Each provider button is a layout whose clickable part has id button, so the click goes
        // to that inner view.
        login.findViewById(button).findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // Google is expected to ask with request code 2, and Facebook and Truecaller with their
        // library constants, so the answer below matches the request Login made.
        assertEquals(requestCode, asked.requestCode);
        screen.pause().stop();
        // Removing PREFERENCE_KEY_IS_USER_CALL_COMPLETED from BriefcaseSharedPreference makes the
        // user refresh due again when Login resumes.
        login.getSharedPreferences("BriefcaseSharedPreference", 0).edit().remove("PREFERENCE_KEY_IS_USER_CALL_COMPLETED").commit();
        // The result arrives while Login is stopped, before restart and resume, which is the order
        // Android uses to return a result to a covered activity.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        screen.restart().resume();
        return login;
    }

    @Test
    public void googleAccountOfAKnownUserSignsIn() throws Exception {
        String email = newEmail("google");
        registerUser(email, false);
        signInWith(R.id.button_google_log_in, 2, GoogleSignInApi.answer(email, "Asha Rao"));

        awaitStarted(SubscriptionActivity.class);
        assertEquals(email, User.getCurrentUser().getEmail());
    }

    @Test
    public void facebookAccountOfAKnownUserSignsIn() throws Exception {
        String email = newEmail("facebook");
        registerUser(email, false);
        signInWith(R.id.button_facebook_sign_in, LoginManager.REQUEST_CODE,
                LoginManager.answer("1001", "Asha", "Rao", email));

        awaitStarted(SubscriptionActivity.class);
        assertEquals(email, User.getCurrentUser().getEmail());
    }

    @Test
    public void facebookAccountWithoutEmailIsRefused() throws Exception {
        LoginActivity login = signInWith(R.id.button_facebook_sign_in, LoginManager.REQUEST_CODE,
                LoginManager.answer("1002", "Ravi", "Kumar", null));

        // A Facebook answer with a null email is refused by toast, and no current user is stored.
        awaitToast(login.getString(R.string.no_email_associated_with_account));
        assertNull(User.getCurrentUser());
    }

    @Test
    public void truecallerProfileWithoutEmailAsksForTheDetails() throws Exception {
        TrueProfile profile = new TrueProfile();
        profile.firstName = "Asha";
        profile.lastName = "Rao";
        // The profile has no email, so Login sends its details on; the check expects first and
        // last name joined by a space, and the phone as given.
        profile.phoneNumber = "+919876543210";
        profile.zipcode = "110001";

        signInWith(R.id.button_true_caller_log_in, TrueClient.REQUEST_CODE, TrueClient.answer(profile));

        Intent details = awaitStarted(MyDetailsActivity.class);
        User user = details.getParcelableExtra("USER_INTENT_KEY");
        assertEquals("Asha Rao", user.getName());
        assertEquals("+919876543210", user.getPhone());
    }

    @Test
    public void anotherPaidAccountOnTheDeviceIsConfirmedBeforeGoingOn() throws Exception {
        String saved = newEmail("paid");
        // A paid account with a different address saved on this device makes the Google sign-in
        // stop at the email-change prompt, whose text names the saved address.
        PaidUsersOnDevice.save(new PaidUsersOnDevice(saved, "EMAIL", System.currentTimeMillis()));

        LoginActivity login = signInWith(R.id.button_google_log_in, 2, GoogleSignInApi.answer(newEmail("other"), "Ravi"));
        DialogFragment prompt = awaitPrompt(login);
        String text = ((TextView) prompt.getView().findViewById(R.id.description)).getText().toString();
        assertTrue(text, text.contains("belongs to " + saved));
        prompt.getView().findViewById(R.id.yes_button).performClick();

        // The new account is not known to the backend yet, so its details are asked for.
        awaitStarted(MyDetailsActivity.class);
    }

    @Test
    public void sayingNoToTheOtherAccountGoesBackToTheSavedOne() throws Exception {
        String saved = newEmail("paid");
        PaidUsersOnDevice.save(new PaidUsersOnDevice(saved, "EMAIL", System.currentTimeMillis()));
        LoginActivity login = openLogin(AppConstants.UserType.EXISTING, null);
        EditText emailField = login.findViewById(R.id.email);

        emailField.setText(newEmail("other"));
        // The prompt fires when the email field loses focus; the listener is called directly
        // because no real focus change happens here.
        emailField.getOnFocusChangeListener().onFocusChange(emailField, false);
        awaitPrompt(login).getView().findViewById(R.id.no_button).performClick();
        // idle() runs the work posted by the no click, after which the field holds the saved
        // address again.
        idle();

        assertEquals(saved, emailField.getText().toString());
    }

    private static DialogFragment awaitPrompt(LoginActivity login) throws Exception {
        // Both the fragment and its view must exist, since the prompt's buttons and text live in
        // the view.
        waitFor(() -> prompt(login) != null && prompt(login).getView() != null);
        return prompt(login);
    }

    private static DialogFragment prompt(LoginActivity login) {
        return (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("CLASS_LOGIN_EMAIL_CHANGE_DIALOG");
    }
}
