/*
 * Drives the profile screen through Robolectric. Some tests reach it by signing in with an email
 * account that the test backend has no profile for. Others build it directly from an intent
 * carrying a User and, for edits, the UPDATE screen type. The type and error helpers write into
 * and read from the input containers, each of which holds an EditText and an error TextView.
 * LoginFlow.reset runs before each test. Assertions cover field errors, toasts, the saved current
 * user and the next activity started.
 */
package com.th.briefcase.ui.mydetails;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.th.briefcase.R;
import com.th.briefcase.ui.login.LoginFlow;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import com.th.briefcase.ui.subscription.view.SubscriptionActivity;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppConstants.LoginType;
import com.th.briefcase.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.th.briefcase.io.TestBackend.awaitStarted;
import static com.th.briefcase.io.TestBackend.idle;
import static com.th.briefcase.io.TestBackend.waitFor;
import static com.th.briefcase.ui.login.LoginFlow.PASSWORD;
import static com.th.briefcase.ui.login.LoginFlow.awaitToast;
import static com.th.briefcase.ui.login.LoginFlow.newEmail;
import static com.th.briefcase.ui.login.LoginFlow.openLogin;
import static com.th.briefcase.ui.login.LoginFlow.registerUser;
import static com.th.briefcase.ui.login.LoginFlow.signInWithEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My details: completing the profile after a sign-in the backend does not know yet, an invalid
 * email that stops it, updating it from Settings, and the searchable country picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDetailsActivityTest {

    @Before
    public void setUp() {
        LoginFlow.reset();
    }

    /** Signs in with an email account the backend does not know, which leads to My details. */
    private static MyDetailsActivity detailsOfNewUser(String email) throws Exception {
        // The Firebase account is created and its email marked verified before signInWithEmail
        // goes through a login screen opened for an existing user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD);
        FirebaseAuth.verifyEmail(email);
        signInWithEmail(openLogin(AppConstants.UserType.EXISTING, null), email, PASSWORD);
        // awaitStarted returns the intent that the login flow launched, and the activity is built
        // from that intent so it gets the same extras the app passed.
        Intent intent = awaitStarted(MyDetailsActivity.class);
        return Robolectric.buildActivity(MyDetailsActivity.class, intent).setup().get();
    }

    /**
     * Every field container holds the same inner ids, so the EditText is found by th_edit_text
     * inside the given container rather than by a unique id.
     */
    private static void type(MyDetailsActivity details, int container, String text) {
        ((EditText) details.findViewById(container).findViewById(R.id.th_edit_text)).setText(text);
    }

    /**
     * Reads the error view inside the same container that type writes into.
     */
    private static String error(MyDetailsActivity details, int container) {
        return ((TextView) details.findViewById(container).findViewById(R.id.th_edit_text_error)).getText().toString();
    }

    @Test
    public void newUserCompletesTheDetailsAndIsOfferedTheSubscription() throws Exception {
        String email = newEmail("details");
        MyDetailsActivity details = detailsOfNewUser(email);

        // The first submit runs with the fields as the screen loaded them, and name and pin code
        // must each show their own mandatory error.
        details.findViewById(R.id.submitButton).performClick();
        assertEquals(details.getString(R.string.msg_name_is_mandatory), error(details, R.id.nameContainer));
        assertEquals(details.getString(R.string.msg_pin_code_mandatory), error(details, R.id.pinCodeContainer));

        // The phone is ten digits here, while the short-phone test below keeps a five-digit value.
        type(details, R.id.nameContainer, "Asha Rao");
        type(details, R.id.phoneContainer, "9876543210");
        type(details, R.id.pinCodeContainer, "110001");
        details.findViewById(R.id.submitButton).performClick();

        // A valid submit moves on to SubscriptionActivity. The saved user keeps the signed-in
        // email and the typed name, and its country is India although the test never picks one.
        awaitStarted(SubscriptionActivity.class);
        User saved = User.getCurrentUser();
        assertEquals(email, saved.getEmail());
        assertEquals("Asha Rao", saved.getName());
        assertEquals("India", saved.getCountry());
    }

    @Test
    public void updateFromSettingsSavesAndGoesBack() throws Exception {
        // The user is registered with the backend first, so this sign-in lands on the subscription
        // screen instead of My details.
        String email = newEmail("update");
        registerUser(email, false);
        signInWithEmail(openLogin(AppConstants.UserType.EXISTING, null), email, PASSWORD);
        awaitStarted(SubscriptionActivity.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDetailsActivity.class);
        // Opens the screen the way Settings does: the current user and the UPDATE screen type
        // travel as extras under these keys.
        intent.putExtra("USER_INTENT_KEY", User.getCurrentUser());
        intent.putExtra("MY_DETAILS_SCREEN_TYPE_INTENT_KEY", AppConstants.UpdateType.UPDATE.name());
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class, intent).setup().get();
        type(details, R.id.nameContainer, "Asha Menon");
        details.findViewById(R.id.submitButton).performClick();

        // In update mode a save must show the updated toast and finish the activity, and the
        // current user must carry the new name.
        awaitToast(details.getString(R.string.msg_user_updated));
        assertTrue(details.isFinishing());
        assertEquals("Asha Menon", User.getCurrentUser().getName());
    }

    @Test
    public void updateShowsAStoredPhoneShorterThanTenDigits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDetailsActivity.class);
        // A stored phone of 12345, shorter than the ten digits used elsewhere, must still appear
        // unchanged in the phone field when the screen opens.
        intent.putExtra("USER_INTENT_KEY", new User("Asha Rao", newEmail("short"), "12345", "India", "110001", ""));
        intent.putExtra("MY_DETAILS_SCREEN_TYPE_INTENT_KEY", AppConstants.UpdateType.UPDATE.name());
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class, intent).setup().get();

        assertEquals("12345", ((EditText) details.findViewById(R.id.phoneContainer).findViewById(R.id.th_edit_text)).getText().toString());
    }

    @Test
    public void anInvalidEmailStopsTheSignUp() {
        // The login type is set and the user carries a phone number but an empty email, and no
        // screen type extra is given, so the email comes from what the test types.
        AppPreferences.setUserSelectedLoginType(LoginType.TRUECALLER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDetailsActivity.class);
        intent.putExtra("USER_INTENT_KEY", new User("Asha Rao", "", "+919876543210", "India", "110001", ""));
        MyDetailsActivity details = Robolectric.buildActivity(MyDetailsActivity.class, intent).setup().get();

        // asha@ has no domain, so submit must put the invalid-email error on the field and also
        // raise the generic please-check toast.
        type(details, R.id.emailContainer, "asha@");
        details.findViewById(R.id.submitButton).performClick();
        assertEquals(details.getString(R.string.msg_invalid_email), error(details, R.id.emailContainer));
        assertEquals(details.getString(R.string.msg_please_check_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countryPickerFiltersAndSelects() throws Exception {
        MyDetailsActivity details = detailsOfNewUser(newEmail("country"));
        // The picker is opened by dispatching a synthetic ACTION_UP at (0,0), with down time and
        // event time both set to the current uptime.
        long now = SystemClock.uptimeMillis();
        details.findViewById(R.id.spinner_country_search).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // The picker is a framework DialogFragment under the tag TAG, so it is looked up in the
        // framework fragment manager, not a support one.
        DialogFragment picker = (DialogFragment) details.getFragmentManager().findFragmentByTag("TAG");
        assertNotNull("no country picker", picker);

        ((SearchView) picker.getDialog().findViewById(R.id.search)).setQuery("indo", false);
        ListView list = picker.getDialog().findViewById(R.id.listItems);
        // The query is set without submitting, and filtering may finish later, so waitFor polls
        // until indo leaves exactly one entry.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Indonesia", list.getAdapter().getItem(0));
        // Clicking position 0 must set Indonesia on the activity and dismiss the picker, which
        // idle lets complete.
        list.performItemClick(null, 0, 0);
        idle();

        assertEquals("Indonesia", details.getCountry());
        assertFalse(picker.isAdded());
    }
}
