/*
 * Signs an account up through ApiClient, reads it back with credentials built from the same email
 * and uid, and checks that a different uid is refused as unauthorised. Each request carries
 * whatever saveCredentials stored last, so every saveCredentials call must come before the request
 * it is meant to authorise.
 */
package com.th.briefcase.io;

import com.th.briefcase.io.input.SignUpInput;
import com.th.briefcase.ui.login.dto.User;
import com.th.briefcase.utils.BriefcaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * TestBackend.start sets the base URL system property only on its first call, so it must run
     * before ApiClient is first used.
     */
    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void signUpThenGetUserWithThoseCredentialsAnd401Otherwise() {
        // nanoTime makes the email new for each run, so this sign-up never meets an account made
        // by another test on the same running backend.
        String email = "reader" + System.nanoTime() + "@example.com";
        // As LoginPresenter signs up: signUpToken = base64(email:uid), Authorization = app key.
        BriefcaseUtils.saveCredentials(ByteString.encodeUtf8(email + ":uid-7").base64(), "dGpzmYhoBIM6KtQdXZYrIKMdBPRlVOm=");
        BaseResponse<User> signUp = ApiClient.getService().signUp(
                new SignUpInput("Asha", "EMAIL", "device-1", "Android", "9876543210", "110001", "India")).blockingGet();
        assertEquals(200, signUp.getStatusCode());
        assertEquals(email, signUp.getResponse().getEmail());

        // Once signed up, the first argument is null and the second is base64(email:uid), the pair
        // the backend now holds for this account.
        BriefcaseUtils.saveCredentials(null, ByteString.encodeUtf8(email + ":uid-7").base64());
        User user = ApiClient.getService().getUser(true).blockingGet().getResponse();
        assertEquals(email, user.getEmail());
        assertEquals("Asha", user.getName());
        assertEquals("110001", user.getPinCode());

        // Same email with another uid: the backend answers 401, and blockingGet rethrows it as a
        // RuntimeException that isUnauthorisedError must recognise.
        BriefcaseUtils.saveCredentials(null, ByteString.encodeUtf8(email + ":someone-else").base64());
        try {
            ApiClient.getService().getUser().blockingGet();
            fail("unknown credentials must be refused");
        } catch (RuntimeException e) {
            assertTrue(BriefcaseUtils.isUnauthorisedError(e));
        }
    }
}
