// Stand-in for com.facebook.login.LoginManager (Facebook SDK). The login screen is answered by the host:
// logInWithReadPermissions(activity, permissions) starts it for a result, and the result, handed to the callback manager, reaches
// the registered FacebookCallback. A test plays the answer with answer(id, name, email) (RESULT_OK),
// RESULT_CANCELED (cancel) or answerError(message).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "briefcase.stand-in.FACEBOOK_LOGIN";
    public static final int REQUEST_CODE = 101;
    static final String EXTRA_TOKEN = "com.facebook.token";
    static final String EXTRA_ERROR = "com.facebook.error";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(com.facebook.CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((com.facebook.CallbackManager.Impl) callbackManager).registerCallback(REQUEST_CODE, new com.facebook.CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (data != null && data.getStringExtra(EXTRA_ERROR) != null) {
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                } else if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN))));
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    /** The stand-in keeps no Facebook session between logins, so there is nothing to end. */
    public void logOut() {
    }

    /** Test hook: the result intent of the Facebook login screen for this user (email may be null). */
    public static Intent answer(String id, String firstName, String lastName, String email) {
        try {
            JSONObject profile = new JSONObject();
            profile.put("id", id);
            profile.put("first_name", firstName);
            profile.put("last_name", lastName);
            profile.put("name", firstName + " " + lastName);
            if (email != null) {
                profile.put("email", email);
            }
            String token = "fb." + Base64.encodeToString(profile.toString().getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
            return new Intent().putExtra(EXTRA_TOKEN, token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: the result intent of the Facebook login screen when the login fails. */
    public static Intent answerError(String message) {
        return new Intent().putExtra(EXTRA_ERROR, message);
    }
}
