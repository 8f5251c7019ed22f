// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Play services auth). The sign-in
// intent (getSignInIntent) is answered by the host (the account picker): its result intent carries the chosen
// account, and getSignInResultFromIntent reads it back; signOut signs out. A test plays the picker with answer(email, name) and signs
// nobody in with no data (cancel). The id token carries the account: "google.<base64 JSON profile>".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "briefcase.stand-in.GOOGLE_SIGN_IN";
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null, new Status(1));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_ID_TOKEN));
        return new GoogleSignInResult(account, new Status(0));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(final ResultCallback<? super Status> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(new Status(0));
                    }
                });
            }
        };
    }

    /** Test hook: the result intent of the account picker when the user picks this Google account. */
    public static Intent answer(String email, String displayName) {
        try {
            JSONObject profile = new JSONObject();
            profile.put("id", "g" + Math.abs(email.toLowerCase().hashCode()));
            profile.put("email", email);
            profile.put("name", displayName);
            String token = "google." + Base64.encodeToString(profile.toString().getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
