package com.th.briefcase.ui.login.presenter;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

/**
 * Pairs each graph response with the login result it was requested for, so the presenter's
 * Facebook login callback gets both together.
 */
final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    private final LoginPresenter.FacebookLoginCallback callback;
    private final LoginResult loginResult;

    FacebookGraphCallback(LoginPresenter.FacebookLoginCallback callback, LoginResult loginResult) {
        this.callback = callback;
        this.loginResult = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        callback.onFacebookGraphResult(loginResult, object, response);
    }
}
