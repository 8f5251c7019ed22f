package com.th.briefcase.ui.login.presenter;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.g;

import org.json.JSONObject;

/**
 * Pairs each graph response with the login result it was requested for, so LoginPresenter$2 gets
 * both together.
 */
final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    private final LoginPresenter$2 callback;
    private final g loginResult;

    FacebookGraphCallback(LoginPresenter$2 callback, g loginResult) {
        this.callback = callback;
        this.loginResult = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        callback.onFacebookGraphResult(loginResult, object, response);
    }
}
